/*
 * Declares a ProviderBase that also exposes its SourceValue through getSource.
 */
package unnamed;

public interface ValueProvider extends ProviderBase {
    SourceValue getSource();
}
