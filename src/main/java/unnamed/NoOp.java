/*
 * Static method that does nothing, for call sites that need something to call.
 */
package unnamed;

public final class NoOp {
    public static void doNothing() {
    }
}
