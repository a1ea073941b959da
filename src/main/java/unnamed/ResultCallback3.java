package unnamed;

/**
 * Receives one result of type T.
 */
public interface ResultCallback3<T> {
    void onResult(T t);
}
