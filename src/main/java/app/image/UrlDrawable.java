package app.image;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import unnamed.ImageLoader;
import unnamed.ImageOptions;

/**
 * Draws the placeholder until the image at source (a URL or a resource id) has loaded with the
 * given options, then draws that image in the same bounds.
 */
public class UrlDrawable extends Drawable {
    public Drawable drawable;

    public UrlDrawable(Drawable placeholder, Object source, ImageOptions options) {
        drawable = placeholder;
        ImageLoader.getInstance().loadAsync(source, options, new app.callback.Callback<Drawable>() {
            @Override
            public void onSuccess(Drawable loaded) {
                if (loaded != null) {
                    loaded.setBounds(getBounds());
                    drawable = loaded;
                    invalidateSelf();
                }
            }
        });
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (drawable != null) {
            drawable.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
