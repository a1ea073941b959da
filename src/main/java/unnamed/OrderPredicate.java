/*
 * SortedQueue over comparable elements that adds a two-argument boolean lessThan check.
 */
package unnamed;

public interface OrderPredicate<T extends Comparable<? super T>> extends SortedQueue<T> {
    boolean lessThan(T first, T second);
}
