/*
 * Animation that sets alpha on the layout's A member, moving linearly from startAlpha to endAlpha
 * as the animation runs.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeProgressAlphaAnimation extends Animation {
    public final int endAlpha;
    public final SwipeRefreshLayout layout;
    public final int startAlpha;

    public SwipeProgressAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int i, int i2) {
        this.layout = swipeRefreshLayout;
        this.startAlpha = i;
        this.endAlpha = i2;
    }

    @Override // android.view.animation.Animation
    public final void applyTransformation(float f, Transformation transformation) {
        // f runs from 0 to 1; with start 76 and end 255, f of 0.5 gives 165.5, truncated to 165.
        this.layout.A.setAlpha((int) (((this.endAlpha - this.startAlpha) * f) + this.startAlpha));
    }
}
