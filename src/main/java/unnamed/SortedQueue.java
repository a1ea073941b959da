/*
 * Declares peek, poll and isEmpty over elements that must be Comparable.
 */
package unnamed;

public interface SortedQueue<T extends Comparable<? super T>> {
    boolean isEmpty();

    T peek();

    T poll();
}
