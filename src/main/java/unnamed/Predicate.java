/*
 * Single-method test over an untyped item that returns whether it matches.
 */
package unnamed;

public interface Predicate {
    boolean test(Object item);
}
