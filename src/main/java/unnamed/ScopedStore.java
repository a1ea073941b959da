/*
 * Extends Store with access to a StoreState and a way to obtain a scoped ScopedStore.
 */
package unnamed;

public interface ScopedStore<S> extends Store<S> {
    StoreState getState();

    ScopedStore<S> withScope();
}
