/*
 * Four access levels declared from PUBLIC to PRIVATE, so PUBLIC has ordinal 0.
 */
package unnamed;

public enum Visibility {
    PUBLIC, PROTECTED, INTERNAL, PRIVATE;

    Visibility() {
    }
}
