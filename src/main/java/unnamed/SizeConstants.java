/*
 * Shared constants for converting between a two-float vector and a packed offset size.
 */
package unnamed;

public final class SizeConstants {
    /**
     * Both components are NaN. VectorToSize returns this same instance for any unspecified offset.
     */
    public static final Vector2D UNSPECIFIED_SIZE = new Vector2D(Float.NaN, Float.NaN);
    public static final BiConverter SIZE_VECTOR_CONVERTER = ConverterFactory.create(VectorToSize.INSTANCE, SizeToVector.INSTANCE);
    public static final long MINIMUM_SIZE = HtmlSpanHelper.packOffset(0.01f, 0.01f);
    /**
     * The threshold spec is built from the 0.01-by-0.01 minimum packed offset.
     */
    public static final ThresholdSpec<PackedOffset> cache = new ThresholdSpec<>(new PackedOffset(SizeConstants.MINIMUM_SIZE), 3);
}
