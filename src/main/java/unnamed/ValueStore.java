/*
 * Generic store contract: snapshot, accept a value, find a BracketedText.
 */
package unnamed;

public interface ValueStore<E> {
    Object snapshot();

    void accept(E  value);

    BracketedText find(Object value);
}
