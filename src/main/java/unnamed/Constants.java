/*
 * Holds one static int, defaultValue, set to zero when the class initializes.
 */
package unnamed;

public final class Constants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Constants.class.getClassLoader();
    }
}
