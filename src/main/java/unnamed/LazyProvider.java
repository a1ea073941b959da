/*
 * Caches the first value from the wrapped provider using double-checked locking. get reads the
 * volatile instance without locking. Only while instance still holds the sentinel does it
 * synchronize, check again, call the delegate once and store the result.
 */
package unnamed;

public final class LazyProvider<T> implements InstanceProvider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile InstanceProvider<T> provider;

    public LazyProvider(InstanceProvider<T> delegate) {
        this.provider = delegate;
    }

    @Override // unnamed.InstanceProvider
    public final T get() {
        T t = (T) this.instance;
        // A private sentinel is used instead of null, so a null result is cached too and the
        // delegate is not called again.
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = (T) this.instance;
                if (t == UNINITIALIZED) {
                    t = this.provider.get();
                    this.instance = t;
                    // The delegate is dropped after the value is stored; later calls never reach
                    // it, because instance no longer equals the sentinel.
                    this.provider = null;
                }
            }
        }
        return t;
    }
}
