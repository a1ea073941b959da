/*
 * Callback that receives one item of type T and returns nothing.
 */
package unnamed;

public interface Consumer<T> {
    void accept(T item);
}
