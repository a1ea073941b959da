/*
 * Stands in for a drawable that arrives later. The constructor starts the load at once, and the
 * success callback stores the result and calls invalidateSelf so the host redraws. Bounds, alpha
 * and colour filter go to whichever of the two drawables exist when the call is made.
 */
package app.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import unnamed.ImageLoader;
import unnamed.ImageOptions;

/**
 * Draws the placeholder until the image at url (a URL or a resource id) is loaded through ImageLoader
 * with the given options, then draws that image in the same bounds.
 */
public final class UrlDrawable extends Drawable {
    public final Drawable placeholder;
    /**
     * Null until the load succeeds, and set only by the load callback.
     */
    public Drawable image;

    public UrlDrawable(Drawable placeholder, Object url, ImageOptions options) {
        this.placeholder = placeholder;
        ImageLoader.getInstance().loadAsync(url, options, new app.callback.Callback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                // Takes the bounds in effect when it arrives, because onBoundsChange reaches image
                // only once it is set.
                drawable.setBounds(getBounds());
                image = drawable;
                invalidateSelf();
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (placeholder != null) {
            placeholder.setBounds(bounds);
        }
        if (image != null) {
            image.setBounds(bounds);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Drawable shown = image != null ? image : placeholder;
        // -1 is Drawable's value for no intrinsic size, returned when neither drawable exists.
        return shown != null ? shown.getIntrinsicWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Drawable shown = image != null ? image : placeholder;
        return shown != null ? shown.getIntrinsicHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable shown = image != null ? image : placeholder;
        if (shown != null) {
            shown.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (placeholder != null) {
            placeholder.setAlpha(alpha);
        }
        if (image != null) {
            image.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (placeholder != null) {
            placeholder.setColorFilter(colorFilter);
        }
        if (image != null) {
            image.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the drawable shown changes from the placeholder to the
        // image, and either one may have transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
