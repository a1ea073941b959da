/*
 * Implements Compose Density by forwarding density, font scale and size to a replaceable
 * DrawParams delegate, which starts as EmptyDrawParams.INSTANCE. Plain dp and px conversions are
 * computed here from getDensity, and the rest go to DensityDefaults with this object as the
 * density. createLayer wraps a draw block and keeps it as lastBlock.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class DensityImpl implements Density {
    public DrawParams delegate;
    public DrawBlockHolder lastBlock;

    @Override
    public final long toDpSize(long size) {
        return DensityDefaults.toDpSize(size, this);
    }

    @Override
    public final float toDp(float px) {
        // Pixels divided by density: at density 2.0, 30 px gives 15 dp.
        return px / getDensity();
    }

    @Override
    public final float toDp(int px) {
        return px / getDensity();
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity().getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.delegate.getDensity().getFontScale();
    }

    public final long getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final int roundToPx(float dp) {
        return DensityDefaults.roundToPx(dp, this);
    }

    @Override
    public final float toPx(float dp) {
        // The inverse of toDp: 15 dp at density 2.0 gives 30 px.
        return getDensity() * dp;
    }

    @Override
    public final long toPxSize(long size) {
        return DensityDefaults.toPxSize(size, this);
    }

    public final DrawBlockHolder createLayer(Function1<? super DrawScope, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        // The holder is stored as lastBlock and also returned, so each call replaces the block
        // kept by the one before.
        return this.lastBlock = new DrawBlockHolder(block);
    }

    @Override
    public final float toSp(long value) {
        return DensityDefaults.toSp(value, this);
    }

    public DensityImpl() {
        this.delegate = EmptyDrawParams.INSTANCE;
    }
}
