/*
 * Declares a generic factory that yields a SuspendFlow from a config, an int mode and a scope.
 */
package unnamed;

public interface AnimationSpecFactory<T> extends SuspendFlow<T> {
    SuspendFlow<T> createSpec(SpecConfig config, int mode, SpecScope scope);
}
