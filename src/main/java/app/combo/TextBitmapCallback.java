/*
 * Treats the loaded result as a Bitmap, passes it to Callback.onSuccess, then stores it in the
 * cache's pathCache under path.
 */
package app.combo;

import android.graphics.Bitmap;

import app.callback.Callback;

class TextBitmapCallback extends Callback {
    public final TextBitmapCache cache;
    public final String path;

    public TextBitmapCallback(TextBitmapCache cache, String path) {
        this.cache = cache;
        this.path = path;
    }

    @Override
    public void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        super.onSuccess(bitmap);
        cache.pathCache.put(path, bitmap);
    }
}
