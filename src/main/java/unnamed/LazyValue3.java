/*
 * Abstract holder for a Producer; the no-argument constructor always throws NullPointerException.
 */
package unnamed;

public abstract class LazyValue3<T> {

    public final Producer<T> initializer;

    public LazyValue3(Producer initializer) {
        this.initializer = initializer;
    }

    public LazyValue3() {
        throw null;
    }
}
