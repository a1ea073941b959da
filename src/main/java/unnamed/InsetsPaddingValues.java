/*
 * Adapts an InsetsProvider to SizeMetrics offsets. For each edge it asks the provider for a value
 * using the stored density, then converts that value to dp with the same density. Left and right
 * also receive the layout direction; top and bottom do not. Equality and hashing depend on the
 * provider and density pair.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class InsetsPaddingValues implements SizeMetrics {
    public final Density density;
    public final InsetsProvider insets;

    /**
     * The ScaledDensity is stored as a plain Density. Both fields must be non-null, because
     * hashCode calls them directly.
     */
    public InsetsPaddingValues(InsetsProvider insetsProvider, ScaledDensity density2) {
        this.insets = insetsProvider;
        this.density = density2;
    }

    @Override
    public final float getStartOffset(LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        // Start maps to the provider's left edge and end to its right edge. The direction is
        // passed on, and any mirroring is left to the provider.
        return this.density.toDp(this.insets.calculateLeft(this.density, layoutDirection));
    }

    @Override
    public final float getEndOffset(LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        return this.density.toDp(this.insets.calculateRight(this.density, layoutDirection));
    }

    @Override
    public final float getBottomOffset() {
        return this.density.toDp(this.insets.calculateBottom(this.density));
    }

    @Override
    public final float getTopOffset() {
        return this.density.toDp(this.insets.calculateTop(this.density));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsetsPaddingValues)) {
            return false;
        }
        InsetsPaddingValues other = (InsetsPaddingValues) obj;
        return Intrinsics.areEqual(this.insets, other.insets) && Intrinsics.areEqual(this.density, other.density);
    }

    @Override
    public final int hashCode() {
        return (this.insets.hashCode() * 31) + this.density.hashCode();
    }

    @Override
    public final String toString() {
        return "InsetsPaddingValues(insets=" + this.insets + ", density=" + this.density + ")";
    }
}
