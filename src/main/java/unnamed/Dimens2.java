/*
 * Holds one shared float constant, a default size of 40.
 */
package unnamed;

public final class Dimens2 {
    public static final float DEFAULT_SIZE = 40.0f;
}
