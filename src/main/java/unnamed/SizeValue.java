/*
 * Wraps a size packed into one long, with width's float bits in the high 32 and height's in the
 * low 32, and static helpers that read the halves. Unspecified packs two NaNs. getWidth and
 * getHeight throw for it, and so do isEmpty and getMinDimension, while sizeToString prints
 * Size.Unspecified.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;
import androidx.compose.ui.geometry.SizeKt;

public final class SizeValue {
    public static final int Empty = 0;
    public static final long Zero = SizeKt.Size(0.0f, 0.0f);
    public static final long Unspecified = SizeKt.Size(Float.NaN, Float.NaN);
    public final long packedValue;

    public SizeValue(long j) {
        this.packedValue = j;
    }

    public static final boolean equals(long j, long j1) {
        return j == j1;
    }

    public static final float getHeight(long j) {
        if (!(j != Unspecified)) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (j & 0xFFFFFFFFL));
    }

    public static final float getMinDimension(long j) {
        // Uses absolute values, so Size(-4, 3) gives 3.
        return Math.min(Math.abs(getWidth(j)), Math.abs(getHeight(j)));
    }

    public static final float getWidth(long j) {
        if (!(j != Unspecified)) {
            throw new IllegalStateException("Size is unspecified".toString());
        }
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final boolean isEmpty(long j) {
        // True when either side is 0 or negative, for example width 0 and height 5.
        return getWidth(j) <= 0.0f || getHeight(j) <= 0.0f;
    }

    public static String sizeToString(long j) {
        if (!(j != Unspecified)) {
            return "Size.Unspecified";
        }
        // Prints one decimal per side, for example Size(2.0, 3.5).
        return "Size(" + GeometryUtilsKt.toStringAsFixed(getWidth(j), 1) + ", " + GeometryUtilsKt.toStringAsFixed(getHeight(j), 1) + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SizeValue) {
            return this.packedValue == ((SizeValue) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // Folds the high and low halves together by XOR, as Long.hashCode does.
        return (int) (j ^ (j >>> 32));
    }

    @Override
    public final String toString() {
        return sizeToString(this.packedValue);
    }
}
