/*
 * Joins a Density with a fixed LayoutDirection into one MeasureScope. Every unit conversion, the
 * font scale and the density value are forwarded unchanged to the wrapped Density, and the layout
 * direction is returned as given. layout builds its result through StringFormat.create with this
 * wrapper passed as the scope.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class DensityScopeWrapper implements MeasureScope, Density {
    public final Density density;
    public final LayoutDirection layoutDirection;

    /**
     * Both arguments are null-checked before they are stored, so a null fails at construction
     * rather than on first use.
     */
    public DensityScopeWrapper(Density density, LayoutDirection layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        this.layoutDirection = layoutDirection;
        this.density = density;
    }

    @Override // unnamed.Density
    public long toDpSize(long j) {
        return this.density.toDpSize(j);
    }

    @Override // unnamed.MeasureScope
    public MeasureResult layout(int i, int i2, Map map, Function1 function1) {
        // Width, height, the map and the function are passed on together with this wrapper, so the
        // built result can reach this density and direction.
        return StringFormat.create(i, i2, this, map, function1);
    }

    @Override // unnamed.Density
    public float toDp(int i) {
        return this.density.toDp(i);
    }

    @Override // unnamed.Density
    public float toPx(float f) {
        return this.density.toPx(f);
    }

    @Override // unnamed.Density
    public float getFontScale() {
        return this.density.getFontScale();
    }

    @Override // unnamed.Density
    public float getDensity() {
        return this.density.getDensity();
    }

    @Override // unnamed.Density
    public float toSp(float f) {
        return this.density.toSp(f);
    }

    @Override // unnamed.Density
    public int roundToPx(float f) {
        return this.density.roundToPx(f);
    }

    @Override // unnamed.Density
    public long toSize(long j) {
        return this.density.toSize(j);
    }

    @Override // unnamed.Density
    public long toPxSize(long j) {
        return this.density.toPxSize(j);
    }

    @Override // unnamed.MeasureScope
    public LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }
}
