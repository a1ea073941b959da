package unnamed;

public interface Awaitable<T> extends ExitJob {
    /**
     * Hands the result to the continuation once it is available.
     */
    Object await(Continuation2<? super T> continuation);
}
