/*
 * Applies each animation frame's value as a uniform scale, the same on X and Y, to two views of a
 * TurntableLotteryActivity.
 */
package unnamed;

import android.animation.ValueAnimator;

import app.common.ReadTracker;
import app.ui.TurntableLotteryActivity;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TurntableLotteryActivity owner;

    public ScaleUpdateListener(TurntableLotteryActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The animator must produce Float values, otherwise this cast throws. A value of 1.0
        // leaves both views at natural size, and 0.5 halves them about their pivots.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int i = 0;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TurntableLotteryActivity owner = this.owner;
        owner.secondaryLayout.setScaleX(floatValue);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.secondaryLayout.setScaleY(floatValue);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.wheelDecorImage.setScaleX(floatValue);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner.wheelDecorImage.setScaleY(floatValue);
    }
}
