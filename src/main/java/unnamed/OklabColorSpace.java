/*
 * Implements the Oklab colour space on Context2. Conversion to XYZ maps Oklab through oklabToLms,
 * cubes each LMS component and maps the result through lmsToXyz. Conversion from XYZ runs the
 * reverse path, with a signed cube root in place of the cube. The static initializer builds all
 * four matrices once, and each backward matrix is computed by inverting its forward one. Component
 * 0 is lightness in 0 to 1; components 1 and 2 span -0.5 to 0.5.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OklabColorSpace extends Context2 {
    public static final float[] xyzToLms;
    public static final float[] lmsToOklab;
    public static final float[] lmsToXyz;
    public static final float[] oklabToLms;

    public OklabColorSpace() {
        super("Oklab", a31.c, 17);
    }

    @Override
    public final float getMinValue(int component) {
        // Every index other than 0 gets the chroma range, so an out-of-range index is not rejected
        // here.
        return component == 0 ? 0.0f : -0.5f;
    }

    @Override
    public final float getMaxValue(int component) {
        return component == 0 ? 1.0f : 0.5f;
    }

    @Override
    public final float[] toXyz(float[] v) {
        // Each component is passed through vr.r with the same bounds that getMinValue and
        // getMaxValue report. The caller's array is then overwritten in place and returned.
        v[0] = vr.r(v[0], 0.0f, 1.0f);
        v[1] = vr.r(v[1], -0.5f, 0.5f);
        v[2] = vr.r(v[2], -0.5f, 0.5f);
        // Oklab is linear in the cube roots of LMS, so after the matrix each component is cubed to
        // get linear LMS back, sign included; 0.5 becomes 0.125 and -0.5 becomes -0.125.
        ColorMath.transformInPlace(oklabToLms, v);
        v[0] = v[0] * v[0] * v[0];
        v[1] = v[1] * v[1] * v[1];
        v[2] = v[2] * v[2] * v[2];
        ColorMath.transformInPlace(lmsToXyz, v);
        return v;
    }

    @Override
    public final float[] fromXyz(float[] v) {
        // Overwrites v in place; the root step undoes the cubing done in toXyz.
        ColorMath.transformInPlace(xyzToLms, v);
        // signed cube root of each LMS component
        v[0] = Math.signum(v[0]) * ((float) Math.pow(Math.abs(v[0]), 0.33333334f));
        // Math.pow returns NaN for a negative base with a fractional exponent, so the root is
        // taken of the magnitude and the sign is put back; -8 gives about -2.
        v[1] = Math.signum(v[1]) * ((float) Math.pow(Math.abs(v[1]), 0.33333334f));
        v[2] = Math.signum(v[2]) * ((float) Math.pow(Math.abs(v[2]), 0.33333334f));
        ColorMath.transformInPlace(lmsToOklab, v);
        return v;
    }

    /**
     * Follows the same steps as toXyz but on three scalars, with no array, and computes only X and
     * Y. The raw float bits are packed into one long, and the low mask stops the sign extension of
     * y's bits from overwriting x in the high half.
     */
    @Override
    public final long toXyPacked(float r, float g_, float b) {
        float cr = vr.r(r, 0.0f, 1.0f);
        float cg = vr.r(g_, -0.5f, 0.5f);
        float cb = vr.r(b, -0.5f, 0.5f);
        float fx = ColorMath.dotRow0(cr, cg, cb, oklabToLms);
        float fy = ColorMath.dotRow1(cr, cg, cb, oklabToLms);
        float fz = ColorMath.dotRow2(cr, cg, cb, oklabToLms);
        float x = ColorMath.dotRow0(fx * fx * fx, fy * fy * fy, fz * fz * fz, lmsToXyz);
        float y = ColorMath.dotRow1(fx * fx * fx, fy * fy * fy, fz * fz * fz, lmsToXyz);
        // x in the high 32 bits, y in the low 32 bits
        return ((((long) Float.floatToIntBits(x)) << 32) & -4294967296L) | (((long) Float.floatToIntBits(y)) & 4294967295L);
    }

    /**
     * Computes only the Z row of the path used by toXyPacked. Its vr.r bounds and cubing must
     * match that method exactly, so X, Y and Z describe the same colour.
     */
    @Override
    public final float toZ(float r, float g_, float b) {
        float cr = vr.r(r, 0.0f, 1.0f);
        float cg = vr.r(g_, -0.5f, 0.5f);
        float cb = vr.r(b, -0.5f, 0.5f);
        float fx = ColorMath.dotRow0(cr, cg, cb, oklabToLms);
        float fy = ColorMath.dotRow1(cr, cg, cb, oklabToLms);
        float fz = ColorMath.dotRow2(cr, cg, cb, oklabToLms);
        return ColorMath.dotRow2(fx * fx * fx, fy * fy * fy, fz * fz * fz, lmsToXyz);
    }

    /**
     * Treats r, g and b as XYZ and converts them to Oklab the way fromXyz does, but without vr.r
     * on the inputs. The three results and a go to ShaderMath.packColor with the non-null
     * colorSpace.
     */
    @Override
    public final long toColorLong(float r, float g, float b, float a, Context2 colorSpace) {
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        float l = ColorMath.dotRow0(r, g, b, xyzToLms);
        float m = ColorMath.dotRow1(r, g, b, xyzToLms);
        float s = ColorMath.dotRow2(r, g, b, xyzToLms);
        float l2 = Math.signum(l) * ((float) Math.pow(Math.abs(l), 0.33333334f));
        float m2 = Math.signum(m) * ((float) Math.pow(Math.abs(m), 0.33333334f));
        float s2 = Math.signum(s) * ((float) Math.pow(Math.abs(s), 0.33333334f));
        return ShaderMath.packColor(ColorMath.dotRow0(l2, m2, s2, lmsToOklab), ColorMath.dotRow1(l2, m2, s2, lmsToOklab), ColorMath.dotRow2(l2, m2, s2, lmsToOklab), a, colorSpace);
    }

    static {
        float[] xyzToLmsBase = new float[]{0.818933f, 0.032984544f, 0.0482003f, 0.36186674f, 0.9293119f, 0.26436627f, -0.12885971f, 0.03614564f, 0.6338517f};
        // The two white points serve only to Bradford-adapt the base matrix before it becomes
        // xyzToLms.
        float[] iccWhite = new float[]{0.964212f, 1.0f, 0.8251883f};
        float[] targetWhite = new float[]{0.95042855f, 1.0f, 1.0889004f};
        // base matrix combined with a white point adaptation
        xyzToLms = ColorMath.multiply(xyzToLmsBase, ColorMath.chromaticAdaptation(ChromaticAdaptation.BRADFORD.matrix, iccWhite, targetWhite));
        lmsToOklab = new float[]{0.21045426f, 1.9779985f, 0.025904037f, 0.7936178f, -2.4285922f, 0.78277177f, -0.004072047f, 0.4505937f, -0.80867577f};
        // Both inverses are computed after the forward matrices are set, so a change to the base
        // matrix, either white point or lmsToOklab changes the backward path with it.
        lmsToXyz = ColorMath.invert(xyzToLms);
        oklabToLms = ColorMath.invert(lmsToOklab);
    }
}
