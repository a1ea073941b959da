/*
 * Single-method strategy that merges two strings into one result.
 */
package unnamed;

public interface StringCombiner {
    String combine(String first, String second);
}
