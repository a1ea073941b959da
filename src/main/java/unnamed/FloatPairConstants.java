package unnamed;

/**
 * Constants for dealing with primitive pairs.
 */
public final class FloatPairConstants {

    /**
     * Two NaN floats packed into one long.
     */
    public static final long nanPair = CapacityUtil.packFloats(
            Float.NaN, Float.NaN);

    public static final int zero = 0;
}
