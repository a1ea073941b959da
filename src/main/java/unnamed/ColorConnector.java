/*
 * Converts a color given as three components plus alpha from one color space into another by
 * passing through XYZ. The base path adapts each end with ColorMath.adapt when its model matches
 * ColorUtils.RGB. It reads x and y packed in a long plus z from the source, optionally scales them
 * by white-point ratios, and lets the destination produce the packed result.
 * ChromaticAdaptationConnector instead joins two RgbColorSpace ends with one precomputed 3x3
 * matrix applied between decoding and encoding. Three shared connectors are built once in the
 * static block.
 */
package unnamed;

import java.util.Arrays;

/**
 * Allows converting from a source color space to a destination color space.
 */
public class ColorConnector {

    /**
     * Connector over ColorConspaceConstants.SRGB alone, built as an IdentityConnector rather than
     * through the two-space constructor.
     */
    public static final IdentityConnector srgbConnector;

    /**
     * SRGB to SECONDARY with intent 0, so scaleFor returns null and no white-point scaling
     * happens.
     */
    public static final ColorConnector forwardConnector;

    /**
     * The reverse of forwardConnector, SECONDARY back to SRGB, also unscaled.
     */
    public static final ColorConnector inverseConnector;

    static {
        new ColorConnector.Companion();
        RgbColorSpace srgb = ColorSpaceConstants.SRGB;
        srgbConnector = new IdentityConnector(srgb);
        SecondaryColorSpace secondary;
        // The assignment inside the argument keeps SECONDARY in a local so the next line can reuse
        // it for the reverse connector.
        forwardConnector = new ColorConnector(srgb, secondary = ColorSpaceConstants.SECONDARY, 0);
        inverseConnector = new ColorConnector(secondary, srgb, 0);
    }

    /**
     * Space passed to fromXyza as the final target; it is stored as given, not adapted.
     */
    public final ColorSpaceBase destination;

    /**
     * Space whose toXy and toZ read the input components; this is the adapted source when the
     * source is RGB.
     */
    public final ColorSpaceBase transformSource;

    /**
     * Space whose fromXyza builds the output; this is the adapted destination when the destination
     * is RGB.
     */
    public final ColorSpaceBase transformDestination;

    /**
     * Per-axis X, Y and Z multipliers, or null when transform should leave XYZ unchanged.
     */
    public final float[] scale;

    public ColorConnector(ColorSpaceBase source, ColorSpaceBase destination, int intent) {
        // Adapts both ends first, while the unadapted destination is kept as the target passed on
        // to fromXyza.
        this(destination, adaptIfNeeded(source), adaptIfNeeded(destination), scaleFor(source, destination, intent));
    }

    public ColorConnector(ColorSpaceBase destination, ColorSpaceBase transformSource, ColorSpaceBase transformDestination, float[] scale) {
        this.destination = destination;
        this.transformSource = transformSource;
        this.transformDestination = transformDestination;
        this.scale = scale;
    }

    private static ColorSpaceBase adaptIfNeeded(ColorSpaceBase color) {
        return ColorUtils.sameModel(color.model, ColorUtils.RGB) ? ColorMath.adapt(color) : color;
    }

    // Only intent 3 between an RGB and a non-RGB space scales by the ratio of the white points.
    private static float[] scaleFor(ColorSpaceBase source, ColorSpaceBase destination, int intent) {
        long rgbModel = ColorUtils.RGB;
        if (intent == 3) {
            boolean sourceRgb = ColorUtils.sameModel(source.model, rgbModel);
            boolean destinationRgb = ColorUtils.sameModel(destination.model, rgbModel);
            // True only when exactly one end is RGB; both RGB or both non-RGB fall through to
            // null.
            if ((!sourceRgb || !destinationRgb) && (sourceRgb || destinationRgb)) {
                // The RGB end supplies the white point, since the non-RGB end uses the reference
                // white.
                RgbColorSpace rgb = (RgbColorSpace) (!sourceRgb ? destination : source);
                float[] illuminant = Illuminants.REFERENCE_WHITE_XYZ;
                ReferenceWhite whitePoint = rgb.whitePoint;
                // Example: an RGB source with white W and a non-RGB destination give scale[i] =
                // W.toXyz()[i] / REFERENCE_WHITE_XYZ[i]; swapping the ends gives the reciprocal
                // ratios.
                float[] srcWhiteXyz = sourceRgb ? whitePoint.toXyz() : illuminant;
                float[] dstWhiteXyz = destinationRgb ? whitePoint.toXyz() : illuminant;
                return new float[]{srcWhiteXyz[0] / dstWhiteXyz[0], srcWhiteXyz[1] / dstWhiteXyz[1], srcWhiteXyz[2] / dstWhiteXyz[2]};
            }
        }
        return null;
    }

    public long transform(float v0, float v1, float v2, float alpha) {
        ColorSpaceBase source = this.transformSource;
        // x sits in the high 32 bits of the long as float bits, and y in the low 32 bits.
        long xy = source.toXy(v0, v1, v2);
        float x = Float.intBitsToFloat((int) (xy >> 32));
        // The mask keeps only the low 32 bits before they are reinterpreted as a float.
        float y = Float.intBitsToFloat((int) (xy & 4294967295L));
        float z = source.toZ(v0, v1, v2);
        float[] scale = this.scale;
        // Scaling is applied in XYZ, after leaving the source and before entering the destination.
        if (scale != null) {
            x *= scale[0];
            y *= scale[1];
            z *= scale[2];
        }

        return this.transformDestination.fromXyza(x, y, z, alpha, this.destination);
    }

    public static final class Companion {
    }

    /**
     * Fast path between two RGB spaces: decode, multiply by one combined matrix, then encode, with
     * no per-call XYZ round trip.
     */
    public static final class ChromaticAdaptationConnector extends ColorConnector {

        public final RgbColorSpace rgbSource;

        public final RgbColorSpace rgbDestination;

        public final float[] matrix;

        public ChromaticAdaptationConnector(RgbColorSpace src, RgbColorSpace dst, int intent) {
            // Null scale, because any white-point ratio is folded into matrix instead.
            super(dst, src, dst, null);
            this.rgbSource = src;
            this.rgbDestination = dst;
            ReferenceWhite dstWhite = dst.whitePoint;
            ReferenceWhite srcWhite = src.whitePoint;
            boolean sameWhite = ColorMath.sameWhitePoint(srcWhite, dstWhite);
            float[] srcRgbToXyz = src.toXyzMatrix;
            float[] dstXyzToRgb = dst.fromXyzMatrix;
            float[] result;
            // With equal white points, matrix is dst XYZ-to-RGB times src RGB-to-XYZ, mapping
            // linear RGB straight across.
            if (sameWhite) {
                result = ColorMath.multiply3x3(dstXyzToRgb, srcRgbToXyz);
            } else {
                float[] srcWxyz = srcWhite.toXyz();
                ReferenceWhite dstWhite2 = dst.whitePoint;
                float[] dstWxyz = dstWhite2.toXyz();
                ReferenceWhite reference = Illuminants.REFERENCE_WHITE;
                boolean srcIsReference = ColorMath.sameWhitePoint(srcWhite, reference);
                float[] referenceXyz = Illuminants.REFERENCE_WHITE_XYZ;
                float[] adaptationMatrix = ChromaticAdaptation.DEFAULT.matrix;
                // A source white other than the reference gets its RGB-to-XYZ matrix premultiplied
                // by the adaptation from the source white to the reference.
                if (!srcIsReference) {
                    // A copy of REFERENCE_WHITE_XYZ is passed rather than the shared static array
                    // itself.
                    float[] referenceCopy = Arrays.copyOf(referenceXyz, 3);
                    srcRgbToXyz = ColorMath.multiply3x3(ColorMath.chromaticAdaptation(adaptationMatrix, srcWxyz, referenceCopy), srcRgbToXyz);
                }

                // The destination side is adapted the same way, then inverted to turn XYZ back
                // into destination RGB.
                if (!ColorMath.sameWhitePoint(dstWhite2, reference)) {
                    float[] referenceCopy = Arrays.copyOf(referenceXyz, 3);
                    dstXyzToRgb = ColorMath.inverse3x3(ColorMath.multiply3x3(ColorMath.chromaticAdaptation(adaptationMatrix, dstWxyz, referenceCopy), dst.toXyzMatrix));
                }

                // Intent 3 also scales by the per-axis ratio of source to destination white XYZ
                // before the final multiply.
                result = ColorMath.multiply3x3(dstXyzToRgb,
                        intent == 3
                        ? ColorMath.multiplyDiagonal(new float[]{srcWxyz[0] / dstWxyz[0], srcWxyz[1] / dstWxyz[1], srcWxyz[2] / dstWxyz[2]}, srcRgbToXyz)
                        : srcRgbToXyz);
            }

            this.matrix = result;
        }

        @Override
        public final long transform(float r, float g, float b, float alpha) {
            RgbColorSpace source = this.rgbSource;
            // decode turns each stored component into linear light before the matrix is applied.
            float linearR = (float) source.decode.apply(r);
            float linearG = (float) source.decode.apply(g);
            float linearB = (float) source.decode.apply(b);
            float[] matrix = this.matrix;
            float x = ColorMath.multiplyX(linearR, linearG, linearB, matrix);
            float y = ColorMath.multiplyY(linearR, linearG, linearB, matrix);
            float z = ColorMath.multiplyZ(linearR, linearG, linearB, matrix);
            RgbColorSpace destination = this.rgbDestination;
            // Each linear result is encoded for the destination, then packed with alpha by
            // ColorLongCompanion.toColor.
            return ColorLongCompanion.toColor((float) destination.encode.apply(x), (float) destination.encode.apply(y), (float) destination.encode.apply(z), alpha, destination);
        }
    }
}
