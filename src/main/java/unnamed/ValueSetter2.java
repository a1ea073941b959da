/*
 * Stores a value under a semantics key whose type matches the value.
 */
package unnamed;

public interface ValueSetter2 {
    <T> void set(SemanticsPropertyKey<T> key, T value);
}
