/*
 * Holds one static method whose body is empty.
 */
package unnamed;

public final class NoOpHelper {
    public static void noOp() {
    }

}
