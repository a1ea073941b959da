/*
 * Combines two InsetsProvider objects into one. For the same density and layout direction, each of
 * its four intrinsic sizes (min and max, width and height) is the larger of the two providers'
 * results. It behaves as a value: equality and hash depend on both providers in order, and
 * toString shows them joined by ∪.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class IntrinsicSizeUnion implements InsetsProvider {
    public final InsetsProvider first;
    public final InsetsProvider second;

    public IntrinsicSizeUnion(InsetsProvider first, InsetsProvider second) {
        Intrinsics.checkNotNullParameter(second, "second");
        this.first = first;
        this.second = second;
    }

    @Override
    public final int minIntrinsicWidth(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        // Taking the max makes the union at least as large as each part, e.g. widths 8 and 12 give
        // 12.
        return Math.max(this.first.minIntrinsicWidth(density), this.second.minIntrinsicWidth(density));
    }

    @Override
    public final int minIntrinsicHeight(Density density, LayoutDirection layoutdir) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutdir, "layoutDirection");
        return Math.max(
                this.first.minIntrinsicHeight(density, layoutdir),
                this.second.minIntrinsicHeight(density, layoutdir));
    }

    @Override
    public final int maxIntrinsicWidth(Density density) {
        Intrinsics.checkNotNullParameter(density, "density");
        return Math.max(this.first.maxIntrinsicWidth(density), this.second.maxIntrinsicWidth(density));
    }

    @Override
    public final int maxIntrinsicHeight(Density density, LayoutDirection layoutdir) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutdir, "layoutDirection");
        return Math.max(
                this.first.maxIntrinsicHeight(density, layoutdir),
                this.second.maxIntrinsicHeight(density, layoutdir));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntrinsicSizeUnion)) {
            return false;
        }
        IntrinsicSizeUnion union = (IntrinsicSizeUnion) obj;
        // Order counts: a union of (a, b) equals one of (b, a) only when a equals b.
        return Intrinsics.areEqual(union.first, this.first) && Intrinsics.areEqual(union.second, this.second);
    }

    @Override
    public final int hashCode() {
        // second is weighted by 31, so swapping the operands usually changes the hash; e.g. hashes
        // 2 and 3 give 2 + 93 = 95.
        return this.first.hashCode() + (this.second.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.first + " ∪ " + this.second + ')';
    }
}
