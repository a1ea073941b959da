/*
 * Something that accepts result callbacks through addListener.
 */
package unnamed;

/**
 * 一個可被監聽的東西
 */
public interface Listenable<T> {
    void addListener(ResultCallback<T> listener);
}
