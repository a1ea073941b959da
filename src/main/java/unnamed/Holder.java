/*
 * Mutable box for one value of type T, null until assigned.
 */
package unnamed;

public final class Holder<T> {
    public T value;
}
