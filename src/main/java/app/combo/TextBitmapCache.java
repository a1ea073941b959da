/*
 * Holds two LRU bitmap caches and the offset, background and key data passed in, and returns them
 * through plain getters. The constructor asks the shared ImageLoader for each key and stores each
 * delivered bitmap in pathCache under that key, so pathCache fills in after construction.
 * renderText is a standalone helper that paints a string into a new bitmap sized to the text.
 */
package app.combo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.LruCache;

import java.util.List;

import app.callback.Callback;
import app.common.ReadTracker;

import unnamed.BubbleHolder;
import unnamed.ImageLoader;

public final class TextBitmapCache implements BubbleHolder {
    public final Context context;
    public final LruCache<Integer, Bitmap> idCache;
    public final int[] offsets;
    public final int[] lefts;
    public final int[] rights;
    public final String[] labels;
    public final float scale;
    public final LruCache<String, Bitmap> pathCache;
    public final List<String> keys;
    public LruCache<String, Bitmap> extraCache;

    public TextBitmapCache(Context context, int cacheSize,
                    int[] offsets, List<String> keys, int[] lefts, int[] rights) {
        // Both caches use cacheSize as their limit; because sizeOf is not overridden, LruCache
        // counts entries, so each holds at most cacheSize bitmaps.
        this.idCache = new LruCache((cacheSize));
        this.offsets = offsets;
        this.lefts = lefts;
        this.rights = rights;
        // labels and scale are fixed here, so getTexts returns null and getScale returns 0.
        this.labels = null;
        this.context = context;
        this.scale = 0.0F;
        this.pathCache = new LruCache((cacheSize));
        this.keys = keys;
        if (keys != null) {
            for (int i = 0; i < keys.size(); i++) {
                final String key = keys.get(i);
                // Only onSuccess stores anything, so a key whose load does not succeed stays
                // absent from pathCache.
                ImageLoader.getInstance().loadWithCallback(key, new Callback() {
                    @Override
                    public final void onSuccess(Object result) {
                        pathCache.put(key, (Bitmap) result);
                    }
                });
            }
        }

    }

    public LruCache<Integer, Bitmap> getCache() {
        return idCache;
    }

    public Context getContext() {
        return context;
    }

    public float getScale() {
        return scale;
    }

    public int[] getLeftBg() {
        return lefts;
    }

    public int[] getRightBg() {
        return rights;
    }

    public String[] getTexts() {
        return labels;
    }

    /**
     * The bitmap is as wide as the measured text, truncated to int, and textSize tall, with the
     * text baseline on its bottom edge; size 20 and a width of 57.8 give a 57 by 20 bitmap. A null
     * text is drawn as the word null by String.valueOf.
     */
    public static Bitmap renderText(float textSize, String text) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextPaint txtPaint = new TextPaint();
        txtPaint.setColor(-16777216);
        txtPaint.setTextSize(textSize);
        float textWidth = txtPaint.measureText(String.valueOf(text));
        Bitmap bitmap = Bitmap.createBitmap((int) textWidth, (int) textSize, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0);
        canvas.drawText(String.valueOf(text), 0.0F, textSize, txtPaint);
        return bitmap;
    }

}
