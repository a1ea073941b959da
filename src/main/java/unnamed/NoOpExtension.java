/*
 * Concrete subclass of ExtensionBase that adds no fields or behavior of its own.
 */
package unnamed;

public final class NoOpExtension extends ExtensionBase {
}
