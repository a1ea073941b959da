/*
 * Computes how long a view's visibility change waits, so that changes spread outward from, or
 * inward toward, the transition's epicenter. The delay grows with the view's distance from the
 * epicenter, taken as a fraction of the scene root's diagonal, and scales a third of the
 * transition's duration.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

import androidx.transition.Transition;

public final class CircularPropagation extends VisibilityPropagation {

    @Override
    public final long getStartDelay(ViewGroup viewGroup, Transition transition, TransitionValues startValues, TransitionValues endValues) {
        int i;
        if (startValues == null && endValues == null) {
            return 0;
        }
        // The delay is negative by default: for a view with no end values, or one that was already
        // visible at the start, the start position is used.
        int direction = -1;
        if (endValues != null) {
            if (startValues != null) {
                Integer num = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (num != null) {
                    i = num.intValue();
                } else {
                    i = 8;
                }
            } else {
                i = 8;
            }
            // 0 is View.VISIBLE, and a missing start value counts as 8, View.GONE, so an appearing
            // view gets a positive delay measured from its end position.
            if (i != 0) {
                direction = 1;
                startValues = endValues;
            }
        }
        int viewX = VisibilityPropagation.getViewCoordinate(startValues, 0);
        int viewY = VisibilityPropagation.getViewCoordinate(startValues, 1);
        Transition.EpicenterCallback callback = transition.mEpicenterCallback;
        Rect epicenter = callback == null ? null : callback.a();
        int centerX;
        int centerY;
        if (epicenter != null) {
            centerX = epicenter.centerX();
            centerY = epicenter.centerY();
        } else {
            int[] iArr = new int[2];
            viewGroup.getLocationOnScreen(iArr);
            // Without an epicenter, the scene root's centre in screen coordinates, including its
            // translation, is used.
            centerX = Math.round((((float) (iArr[0] + (viewGroup.getWidth() / 2))) + viewGroup.getTranslationX()));
            centerY = Math.round((((float) (iArr[1] + (viewGroup.getHeight() / 2))) + viewGroup.getTranslationY()));
        }
        float f = ((float) centerX) - ((float) viewX);
        float f2 = f * f;
        float f3 = ((float) centerY) - ((float) viewY);
        float sqrt = (float) Math.sqrt((double) ((f3 * f3) + f2));
        float width = (float) viewGroup.getWidth();
        float height = (float) viewGroup.getHeight();
        // distance to the epicenter relative to the scene diagonal
        float h = sqrt / ((float) Math.sqrt((double) ((height * height) + (width * width))));
        long j = transition.mDuration;
        // A negative duration means none was set, so 300 ms is assumed.
        if (j < ((long) 0)) {
            j = 300;
        }
        // For example, duration 300, direction 1 and a view half a diagonal away (h = 0.5) give
        // 300 / 3 × 0.5 = 50 ms; with direction −1 the result is −50.
        return (long) Math.round(((float) (j * ((long) direction))) / 3.0f * h);
    }
}
