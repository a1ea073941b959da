/*
 * Sizes a CircleProgressView2 once it has a real size: stroke widths, centre, radius, arc bounds
 * and text baseline all come from its width and height, then it redraws.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewTreeObserver;

import app.widget4.CircleProgressView2;

public final class ProgressLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CircleProgressView2 view;

    public ProgressLayoutListener(CircleProgressView2 view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        CircleProgressView2 view = this.view;
        int width = view.getWidth();
        int height = view.getHeight();
        // Layout passes that happen before the view has a size are skipped, and the listener stays
        // registered. The first sized pass removes it, so this setup runs only once.
        if (width <= 0 || height <= 0) {
            return;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int stroke = Dimens.dpToPx(view.getContext(), 3f);
        view.ringPaint.setStrokeWidth(stroke);
        view.arcPaint.setStrokeWidth(stroke);
        view.centerX = width / 2;
        view.centerY = height / 2;
        // The radius is half the shorter side minus the stroke. For example, 200x160 px with a 9
        // px stroke gives centre (100, 80) and radius 71.
        view.radius = Math.min(width, height) / 2 - stroke;
        view.arcBounds = new RectF(view.centerX - view.radius, view.centerY - view.radius,
                view.centerX + view.radius, view.centerY + view.radius);
        Paint.FontMetrics metrics = view.textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent from centerY centres the
        // glyphs vertically in the circle.
        view.textBaselineY = (int) (view.centerY - (metrics.ascent + metrics.descent) / 2);
        view.invalidate();
    }
}
