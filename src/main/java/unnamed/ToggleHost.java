/*
 * Holds one shared int constant, 0, in a class that cannot be subclassed.
 */
package unnamed;

public final class ToggleHost {
    public static final int DEFAULT_FLAG = 0;
}
