/*
 * Calls a wrapped provider at most once per successful creation and caches its result. It uses
 * double-checked locking on a volatile field, so later calls return the cached value without
 * taking the lock.
 */
package unnamed;

public final class MemoizingProvider<T> implements InstanceProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile InstanceProvider<T> provider;

    public MemoizingProvider(DelegateProvider provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object instanceCreatedFrom = this.instance;
        if (instanceCreatedFrom == UNINITIALIZED) {
            synchronized (this) {
                instanceCreatedFrom = this.instance;
                if (instanceCreatedFrom == UNINITIALIZED) {
                    // The provider may re-enter get() on the same thread, because synchronized is
                    // reentrant, and set instance first. That is accepted only if it produced the
                    // same object; otherwise a circular dependency is reported.
                    T provided = this.provider.get();
                    Object previouslyCreated = this.instance;
                    boolean alreadySet = false;
                    if (previouslyCreated != UNINITIALIZED) {
                        alreadySet = true;
                    }
                    if (alreadySet && previouslyCreated != provided) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + previouslyCreated + " & " + provided + ". This is likely due to a circular dependency.");
                    }
                    // A null result is cached too, since only the sentinel means unset.
                    this.instance = provided;
                    instanceCreatedFrom = provided;
                    // Releases the provider for garbage collection; it is never called again once
                    // instance holds a value.
                    this.provider = null;
                }
            }
        }
        return (T) instanceCreatedFrom;
    }
}
