/*
 * Outline provider that gives a MotionLabel a rounded-rectangle outline from its top-left corner
 * to its current width and height. The size and the corner radius are read from the stored label
 * on each call, with the radius taken from its field g.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.MotionLabel;

public final class MotionLabelOutline extends ViewOutlineProvider {

    public final MotionLabel label;

    public MotionLabelOutline(MotionLabel label) {
        this.label = label;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
            int bottom = label.getHeight();
            int right = label.getWidth();
            float radius = label.g;
            outline.setRoundRect(0, 0, right, bottom, radius);
    }
}
