/*
 * Gives callers a Navigator through a single getter.
 */
package unnamed;

public interface TabProvider {
    Navigator getNavigator();
}
