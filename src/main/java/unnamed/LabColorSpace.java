/*
 * Converts between L*a*b* and XYZ, scaling X, Y and Z by the reference values in rs2.h. L is
 * clamped to 0..100 and a, b to -128..128. The piecewise Lab function uses a cube or cube root
 * above a small threshold and a straight line below it. a and h go from XYZ to Lab, while e, g and
 * f go from Lab to XYZ.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LabColorSpace extends e31 {
    public LabColorSpace() {
        super("Generic L*a*b*", a31.c, 15);
    }

    @Override
    public final float c(int component) {
        // Lower bound per component: 0 for L, -128 for a and b.
        return component == 0 ? 0.0f : -128.0f;
    }

    @Override
    public final long e(float r, float g, float b) {
        // r, g and b hold L, a and b here. Only X and Y are produced, so the third input is
        // unused.
        float f2 = vr.r(r, 0.0f, 100.0f);
        float f3 = vr.r(g, -128.0f, 128.0f);
        float fx = (f2 + 16.0f) / 116.0f;
        float fy = (f3 * 0.002f) + fx;
        float X = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
        float Y = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
        float[] h = rs2.h;
        float X2 = X * h[0];
        float Y2 = Y * h[1];
        // Packs X's bits in the high half and Y's in the low half; the mask stops a negative Y's
        // sign from filling the high half.
        return (((long) Float.floatToIntBits(X2)) << 32) | (Float.floatToIntBits(Y2) & 0xffffffffL);
    }

    @Override
    public final float g(float v0, float v1, float v2) {
        // Returns only Z, computed from L and b; the middle input has no effect.
        float fz = (vr.r(v0, 0.0f, 100.0f) + 16.0f) / 116.0f - vr.r(v2, -128.0f, 128.0f) * 0.005f;
        return (fz > 0.20689656f ? fz * fz * fz : 0.12841855f * (fz - 0.13793103f)) * rs2.h[2];
    }

    @Override
    public final float[] f(float[] r) {
        r[0] = vr.r(r[0], 0.0f, 100.0f);
        r[1] = vr.r(r[1], -128.0f, 128.0f);
        float b = r[2] = vr.r(r[2], -128.0f, 128.0f);
        // For L 100, a 0, b 0, all three terms are 1 and lie above the threshold, so X, Y and Z
        // equal rs2.h exactly.
        float fy = (r[0] + 16.0f) / 116.0f;
        float fx = r[1] * 0.002f + fy;
        float fz = fy - b * 0.005f;
        float X = fx > 0.20689656f ? fx * fx * fx : (fx - 0.13793103f) * 0.12841855f;
        float Y = fy > 0.20689656f ? fy * fy * fy : (fy - 0.13793103f) * 0.12841855f;
        float Z = fz > 0.20689656f ? fz * fz * fz : (fz - 0.13793103f) * 0.12841855f;
        float[] h = rs2.h;
        r[0] = X * h[0];
        r[1] = Y * h[1];
        r[2] = Z * h[2];
        return r;
    }

    @Override
    public final float[] a(float[] r) {
        // Inverse of f, done in place. X, Y, Z equal to rs2.h give ratios of 1 and cube roots of
        // 1, hence L = 116 - 16 = 100 and a = b = 0.
        float x = r[0];
        float[] h = rs2.h;
        float xr = x / h[0];
        float yr = r[1] / h[1];
        float zr = r[2] / h[2];
        float fx = xr > 0.008856452f ? (float) Math.pow(xr, 0.33333334f) : xr * 7.787037f + 0.13793103f;
        float fy;
        if (yr > 0.008856452f) {
            fy = (float) Math.pow(yr, 0.33333334f);
        } else {
            fy = yr * 7.787037f + 0.13793103f;
        }
        float fz = zr > 0.008856452f ? (float) Math.pow(zr, 0.33333334f) : zr * 7.787037f + 0.13793103f;
        float a = (fx - fy) * 500.0f;
        float b = (fy - fz) * 200.0f;
        r[0] = vr.r(116.0f * fy - 16.0f, 0.0f, 100.0f);
        r[1] = vr.r(a, -128.0f, 128.0f);
        r[2] = vr.r(b, -128.0f, 128.0f);
        return r;
    }

    @Override
    public final float b(int component) {
        return component == 0 ? 100.0f : 128.0f;
    }

    @Override
    public final long h(float r1, float g, float b, float a, e31 colorSpace) {
        // Same XYZ-to-Lab steps as a, but it passes the clamped L, a, b and the alpha to w6.c with
        // the target colorSpace instead of writing an array.
        Intrinsics.checkNotNullParameter(colorSpace, "colorSpace");
        float[] h = rs2.h;
        float xr = r1 / h[0];
        float yr = g / h[1];
        float zr = b / h[2];
        float fx = xr > 0.008856452f ? (float) Math.pow(xr, 0.33333334f) : xr * 7.787037f + 0.13793103f;
        float fy;
        if (yr > 0.008856452f) {
            fy = (float) Math.pow(yr, 0.33333334f);
        } else {
            fy = yr * 7.787037f + 0.13793103f;
        }
        float fz = zr > 0.008856452f ? (float) Math.pow(zr, 0.33333334f) : zr * 7.787037f + 0.13793103f;
        float labA = (fx - fy) * 500.0f;
        float labB = (fy - fz) * 200.0f;
        return w6.c(vr.r(116.0f * fy - 16.0f, 0.0f, 100.0f), vr.r(labA, -128.0f, 128.0f), vr.r(labB, -128.0f, 128.0f), a,
                colorSpace);
    }
}
