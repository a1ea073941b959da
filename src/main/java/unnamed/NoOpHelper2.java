/*
 * Offers one static method that takes no arguments and returns at once, changing no state.
 */
package unnamed;

public final class NoOpHelper2 {

    /**
     * Does nothing.
     */
    public static void doNothing() {
    }
}
