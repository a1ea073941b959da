/*
 * Single-method test of whether a string matches, usable as a lambda.
 */
package unnamed;

public interface StringMatcher {
    boolean matches(String s);
}
