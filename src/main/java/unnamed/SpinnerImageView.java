/*
 * Image view drawn on an oval background whose color comes from the SwipeRefreshLayout
 * spinner-background style attribute, raised by an elevation of 4 dp. When animationListener is
 * set, animation start and end are passed on to it after the base handling.
 */
package unnamed;

import androidx.core.view.ViewCompat;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.WeakHashMap;

/**
 * Oval image view that forwards its animation start and end to an optional listener.
 */
public final class SpinnerImageView extends ImageView {

    public int backgroundColor;
    public Animation.AnimationListener animationListener;

    public SpinnerImageView(Context context) {
        super(context);

        float density = getContext().getResources().getDisplayMetrics().density;
        TypedArray array = getContext().obtainStyledAttributes(StyleableRes.SwipeRefreshLayout);
        // Falls back to the literal default when the theme lacks the attribute; the array is
        // recycled right after reading.
        backgroundColor = array.getColor(StyleableRes.SwipeRefreshLayout_swipeRefreshLayoutProgressSpinnerBackgroundColor, -328966);
        array.recycle();
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        // Elevation is 4 dp scaled by display density, for example 8 pixels at density 2.0.
        ViewCompat.setElevation(this, density * 4.0f);

        drawable.getPaint().setColor(backgroundColor);
        ViewCompat.setBackground(this, drawable);
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public final void onMeasure(int n, int n2) {
        super.onMeasure(n, n2);
    }

    /**
     * Recolors the oval's paint instead of replacing the background, so the oval shape stays. If
     * the background is no longer a ShapeDrawable, the call does nothing and the field keeps its
     * old value.
     */
    @Override
    public final void setBackgroundColor(int backgroundColor) {
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(backgroundColor);
            this.backgroundColor = backgroundColor;
        }
    }
}
