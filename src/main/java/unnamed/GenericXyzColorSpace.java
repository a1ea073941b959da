/*
 * XYZ color space that limits every component to [-2, 2]. clampValues, normalizeValues,
 * getZComponent, packXY and toColorLong all pass their inputs through clamp before using them, and
 * getMinValue and getMaxValue report those bounds for any component index.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class GenericXyzColorSpace extends Context2 {
    public GenericXyzColorSpace() {
        super("Generic XYZ", ColorModels.XYZ, 14);
    }

    /**
     * Limits a value to [-2, 2]: 3.5 becomes 2.0, -2.7 becomes -2.0, and -0.4 is returned
     * unchanged.
     */
    public static float clamp(float value) {
        return FloatRanges.coerceFloat(value, -2.0f, 2.0f);
    }

    @Override // unnamed.Context2
    public final float[] clampValues(float[] out) {
        out[0] = clamp(out[0]);
        out[1] = clamp(out[1]);
        out[2] = clamp(out[2]);
        return out;
    }

    @Override // unnamed.Context2
    public final float getMaxValue(int component) {
        return 2.0f;
    }

    @Override // unnamed.Context2
    public final float getMinValue(int component) {
        return -2.0f;
    }

    @Override // unnamed.Context2
    public final long packXY(float x, float y, float z) {
        float fX = clamp(x);
        float fY = clamp(y);
        // Puts the clamped x bits in the high 32 bits and the clamped y bits in the low 32 bits; z
        // is ignored here. The 0xFFFFFFFF mask stops sign extension: y = -1.0f has bits
        // 0xBF800000, and without the mask the long would be 0xFFFFFFFFBF800000, overwriting x.
        return ((long) Float.floatToIntBits(fX) << 32) | (Float.floatToIntBits(fY) & 4294967295L);
    }

    @Override // unnamed.Context2
    public final float[] normalizeValues(float[] out) {
        out[0] = clamp(out[0]);
        out[1] = clamp(out[1]);
        out[2] = clamp(out[2]);
        return out;
    }

    @Override // unnamed.Context2
    public final float getZComponent(float x, float y, float z) {
        return clamp(z);
    }

    @Override // unnamed.Context2
    public final long toColorLong(float x, float y, float z, float alpha, Context2 colorSpace) {
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        return ShaderMath.createColor(clamp(x), clamp(y), clamp(z), alpha, colorSpace);
    }
}
