/*
 * Two-dimensional float offset packed into one long. Static helpers read, compare, add, subtract,
 * scale and format raw packed values without allocating. The Offset object only wraps one long for
 * equals, hashCode and toString. ZERO, INFINITE and UNSPECIFIED are built through
 * HtmlSpanHelper.packOffset, and reading either coordinate of UNSPECIFIED throws
 * IllegalStateException.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class Offset {

    public static final int NONE;
    public static final long ZERO;
    public static final long INFINITE;
    public static final long UNSPECIFIED;
    public final long packedValue;

    static {
        NONE = 0;
        ZERO = HtmlSpanHelper.packOffset(0.0f, 0.0f);
        INFINITE = HtmlSpanHelper.packOffset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        UNSPECIFIED = HtmlSpanHelper.packOffset(Float.NaN, Float.NaN);
    }

    public Offset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long first, long second) {
        // Compares raw bits, so NaN coordinates with identical bits match, while 0.0 and -0.0
        // differ.
        return first == second;
    }

    public static final float getDistance(long packed) {
        float x = getX(packed);
        float xSquared = getX(packed) * x;
        float y = getY(packed);
        // Euclidean length; for example, (3, 4) gives sqrt(16 + 9) = 5.
        return (float) Math.sqrt(getY(packed) * y + xSquared);
    }

    // x is stored in the upper 32 bits
    public static final float getX(long packed) {
        // Only the exact UNSPECIFIED bit pattern is rejected; other NaN bit patterns decode
        // without error.
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    // y is stored in the lower 32 bits
    public static final float getY(long packed) {
        if (packed == UNSPECIFIED) {
            throw new IllegalStateException("Offset is unspecified".toString());
        }
        // Keeping the low 32 bits and reinterpreting them as float bits recovers the y value.
        return Float.intBitsToFloat((int) (packed & 4294967295L));
    }

    public static int packedHashCode(long packed) {
        // Folds the high half into the low half with XOR, the same scheme as Long.hashCode.
        return (int) (packed ^ packed >>> 32);
    }

    public static final long minus(long packed, long other) {
        // Component-wise subtraction; for example, (5, 2) minus (1, 1) gives (4, 1). An
        // UNSPECIFIED argument throws.
        return HtmlSpanHelper.packOffset(getX(packed) - getX(other), getY(packed) - getY(other));
    }

    public static final long plus(long packed, long other) {
        float x = getX(packed);
        float sumX = getX(other) + x;
        float y = getY(packed);
        return HtmlSpanHelper.packOffset(sumX, getY(other) + y);
    }

    public static final long scale(long packed, float factor) {
        // Scales both components by one factor; for example, (2, 3) scaled by 1.5 gives (3, 4.5).
        return HtmlSpanHelper.packOffset(getX(packed) * factor, getY(packed) * factor);
    }

    public static String toStringPacked(long packed) {
        // Shows each coordinate with one decimal place; UNSPECIFIED prints a fixed label instead
        // of throwing.
        return packed != UNSPECIFIED ? "Offset(" + GeometryUtilsKt.toStringAsFixed(getX(packed), 1) + ", " + GeometryUtilsKt.toStringAsFixed(getY(packed), 1) + ")" : "Offset.Unspecified";
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another Offset with the same packed bits.
        if (!(obj instanceof Offset) || this.packedValue != ((Offset) obj).packedValue) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return packedHashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toStringPacked(this.packedValue);
    }
}
