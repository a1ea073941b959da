/*
 * Holds four pixel insets that are returned as stored, regardless of density or layout direction.
 * The only constructor sets every side to 0, so each instance reports zero on all edges. equals,
 * hashCode and toString compare and print the four sides as values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class Insets2 implements InsetsProvider {

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public Insets2() {
        this.left = 0;
        this.top = 0;
        this.right = 0;
        this.bottom = 0;
    }

    @Override
    public final int getTop(Density density) {
        // Density is only null-checked; the stored value is returned unscaled.
        Intrinsics.checkNotNullParameter(density, "density");
        return this.top;
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        // Layout direction is only null-checked and does not swap left and right; right is
        // returned as stored.
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return this.right;
    }

    @Override
    public final int getBottom(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return this.bottom;
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return this.left;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Insets2)) {
            return false;
        }
        Insets2 that = (Insets2) obj;
        // Two instances are equal exactly when all four sides match, whatever object identity they
        // have.
        return this.left == that.left && this.top == that.top && this.right == that.right && this.bottom == that.bottom;
    }

    @Override
    public final int hashCode() {
        // Folds the sides in the order left, top, right, bottom with multiplier 31. For sides 1,
        // 2, 3 and 4 this gives ((1·31+2)·31+3)·31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    @Override
    public final String toString() {
        // For the zero insets the result is Insets(left=0, top=0, right=0, bottom=0).
        StringBuilder builder = new StringBuilder();
        builder.append("Insets(");
        builder.append("left=");
        builder.append(this.left);
        builder.append(", ");
        builder.append("top=");
        builder.append(this.top);
        builder.append(", ");
        builder.append("right=");
        builder.append(this.right);
        builder.append(", ");
        builder.append("bottom=");
        builder.append(this.bottom);
        builder.append(')');
        return builder.toString();
    }
}
