/*
 * Holds two values of any types together; of() only calls the constructor, and both fields are
 * final once set.
 */
package unnamed;

public final class ResultPair<A, B> {
    public final A first;
    public final B second;

    public ResultPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> ResultPair<A, B> of(A first, B second) {
        return new ResultPair<>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }
}
