/*
 * Copies TimeValues.base into BASE_VALUE once, when this class initializes.
 */
package unnamed;

public final class TimeConstants {

    public static final long BASE_VALUE;

    static {
        int flags = TimeValues.flags;
        BASE_VALUE = TimeValues.base;
    }
}
