/*
 * This drawable paints one still bitmap scaled to its bounds, unlike SVGAPlayer's drawable, which
 * renders the animation's current frame from its sprites.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stands in for SVGAPlayer's SVGADrawable (com.opensource.svgaplayer, not served): draws the video's frame over
 * its bounds.
 */
public class SVGADrawable extends Drawable {
    public final SVGAVideoEntity videoItem;
    public final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    @Override
    public void draw(Canvas canvas) {
        if (videoItem.frame != null) {
            canvas.drawBitmap(videoItem.frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return videoItem.frame == null ? -1 : videoItem.frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return videoItem.frame == null ? -1 : videoItem.frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
