/*
 * Drawable that paints layers taken from its ActionBarContainer and holds no image of its own.
 * When the container's g flag is set, draw and getOutline use only drawable f. Otherwise draw
 * paints d_3, then paints e on top if h is set, and getOutline follows d_3. The only state it
 * keeps is the container, so each call reads the container's current fields.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so no opacity is derived from the layered drawables.
        return 0;
    }

    /**
     * Alpha and the color filter below are dropped and never passed on to the layered drawables.
     */
    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public ActionBarBackgroundDrawable(ActionBarContainer container) {
        this.container = container;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        // With g set and f null, nothing is drawn, even when d_3 or e exist.
        if (actionBarContainer.g) {
            Drawable drawable = actionBarContainer.f;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        if (actionBarContainer.d_3 != null) {
            ActionBarContainer actionBarContainer2 = this.container;
            // This branch and the fall-through below paint the same result: d_3 if present, then e
            // only when h is true, so e lands over d_3.
            if (actionBarContainer2.h) {
                Drawable drawable2 = actionBarContainer2.d_3;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
                Drawable drawable3 = this.container.h ? this.container.e : null;
                if (drawable3 != null) {
                    drawable3.draw(canvas);
                    return;
                }
                return;
            }
        }
        Drawable drawable4 = this.container.d_3;
        if (drawable4 != null) {
            drawable4.draw(canvas);
        }
        Drawable drawable32 = this.container.h ? this.container.e : null;
        if (drawable32 != null) {
            drawable32.draw(canvas);
        }
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.g) {
            Drawable drawable = actionBarContainer.f;
            if (drawable != null) {
                drawable.getOutline(outline);
                return;
            }
            return;
        }
        // With g unset and no d_3, the outline is left as the caller passed it in.
        if (actionBarContainer.d_3 != null) {
            this.container.d_3.getOutline(outline);
        }
    }
}
