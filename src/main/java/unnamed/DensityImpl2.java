/*
 * Holds a fixed screen density and font scale and answers the Compose Density conversions from
 * them. The dp-to-px conversion multiplies by density and px-to-dp divides by it. The size, sp and
 * px conversions of packed long values go to DensityConversions, with this instance as the density
 * source. Equality and hashing cover both floats.
 */
package unnamed;

import androidx.compose.ui.unit.Density;

public final class DensityImpl2 implements Density {
    public final float density;
    public final float fontScale;

    public DensityImpl2(float density, float fontScale) {
        this.density = density;
        this.fontScale = fontScale;
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final int roundToPx(float f) {
        return DensityConversions.roundToPx(f, this);
    }

    @Override
    public final String toString() {
        return ToStringHelper.finish(new StringBuilder("DensityImpl(density=").append(this.density).append(", fontScale="), this.fontScale, ')');
    }

    @Override
    public final long H(long j) {
        return DensityConversions.toDpSize(j, this);
    }

    @Override
    public final long u0(long j) {
        return DensityConversions.toSp(j, this);
    }

    /**
     * With density 2.5, toDp(10f) gives 4.0; a density of 0 makes this return Infinity, or NaN for
     * 0f.
     */
    @Override
    public final float toDp(float f) {
        return f / getDensity();
    }

    @Override
    public final float toDp(int i) {
        return i / this.density;
    }

    @Override
    public final float v0(long j) {
        return DensityConversions.toPx(j, this);
    }

    @Override
    public final float toPx(float f) {
        return getDensity() * f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl2)) {
            return false;
        }
        DensityImpl2 other = (DensityImpl2) obj;
        // Float.compare treats two NaN values as equal and 0.0f and -0.0f as different, which
        // matches the floatToIntBits hash below.
        return Float.compare(this.density, other.density) == 0 && Float.compare(this.fontScale, other.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fontScale) + (Float.floatToIntBits(this.density) * 31);
    }
}
