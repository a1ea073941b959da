/*
 * One public static int that any code can read or write.
 */
package startup;

public final class StartupState {
    public static int value;
}
