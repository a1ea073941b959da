/*
 * A drawing stroke style with width, miter limit, cap and join, optional defaults chosen by a bit
 * mask, and value-based equality, hashing and text form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.graphics.StrokeJoin;

public final class StrokeStyle extends DrawStyle {
    public final float strokeWidth;
    public final float strokeMiterLimit;
    public final int strokeCap;
    public final int strokeJoin;

    // Bits of mask select the default for the matching argument.
    public StrokeStyle(float strokeWidth, float f2, int i, int i2, int mask) {
        strokeWidth = (mask & 1) != 0 ? 0.0f : strokeWidth;
        f2 = (mask & 2) != 0 ? 4.0f : f2;
        i = (mask & 4) != 0 ? 0 : i;
        i2 = (mask & 8) != 0 ? 0 : i2;
        this.strokeWidth = strokeWidth;
        this.strokeMiterLimit = f2;
        this.strokeCap = i;
        this.strokeJoin = i2;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrokeStyle)) {
            return false;
        }
        StrokeStyle style = (StrokeStyle) other;

        // The fields are checked in the order width, miter, cap, join, and the first mismatch
        // returns false.
        if (strokeWidth != style.strokeWidth) {
            z = false;
        }

        if (!z) {
            return false;
        } else if (strokeMiterLimit != style.strokeMiterLimit) {
            return false;
        } else if (strokeCap != style.strokeCap) {
            return false;
        }

        if (strokeJoin != style.strokeJoin) {
            return false;
        } else if (!Intrinsics.areEqual(null, null)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The width's float bits times 31 are combined with the miter limit through
        // HashCodes.floatHash. The cap is then added, the sum is multiplied by 31, the join is
        // added, and that sum is multiplied by 31 again.
        return (((HashCodes.floatHash(this.strokeMiterLimit, Float.floatToIntBits(this.strokeWidth) * 31, 31) + this.strokeCap) * 31 + this.strokeJoin) * 31) + 0;
    }

    @Override
    public final String toString() {
        float f = this.strokeWidth;
        float f2 = this.strokeMiterLimit;
        int i = this.strokeCap;
        int i2 = this.strokeJoin;
        // Cap and join are printed by name, and the path effect is always printed as null.
        return "Stroke(width=" + f + ", miter=" + f2 + ", cap=" + StrokeCap.nameOf(i) + ", join=" + StrokeJoin.nameOf(i2) + ", pathEffect=null)";
    }
}
