/*
 * Generic producer interface whose get() returns a value of type T.
 */
package unnamed;

public interface Supplier<T extends Object> {

    public T get();

}
