/*
 * Edge glow whose pullDistance is reset to zero on every absorb, pull and release before the
 * platform EdgeEffect handles the event. pullScale is the screen density times 1.0, fixed at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.widget.EdgeEffect;

public final class OverscrollEdgeEffect extends EdgeEffect {
    public float pullDistance;
    public final float pullScale;

    public OverscrollEdgeEffect(Context context) {
        super(context);
        pullScale = 1.0f * DensityHelper.from(context).density;
    }

    @Override
    public final void onAbsorb(int velocity) {
        pullDistance = 0.0F;
        super.onAbsorb(velocity);
    }

    @Override
    public final void onPull(float shiftDistance, float sin) {
        pullDistance = 0.0F;
        super.onPull(shiftDistance, sin);
    }

    @Override
    public final void onPull(float shiftDistance) {
        pullDistance = 0.0F;
        super.onPull(shiftDistance);
    }

    @Override
    public final void onRelease() {
        pullDistance = 0.0F;
        super.onRelease();
    }
}
