/*
 * Holds one static int for the whole process, starting at 0.
 */
package unnamed;

public final class InitState {
    public static int value;
}
