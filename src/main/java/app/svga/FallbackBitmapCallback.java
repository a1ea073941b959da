/*
 * Callback that passes a loaded Bitmap to a listener under the url it was given. When the first
 * load fails, it starts a second load of the key with the same options through the ImageLoader
 * singleton.
 */
package app.svga;

import android.graphics.Bitmap;

import app.callback.Callback;
import app.common.ReadTracker;

import unnamed.ImageLoader;
import unnamed.ImageOptions;
import unnamed.ImageParser;

class FallbackBitmapCallback extends Callback {
    public final ImageParser.BitmapListener listener;
    public final String url;
    public final String key;
    public final ImageOptions options;

    public FallbackBitmapCallback(ImageParser.BitmapListener bitmapListener, String str, String str2, ImageOptions imageOptions) {
        this.listener = bitmapListener;
        this.url = str;
        this.key = str2;
        this.options = imageOptions;
    }

    /**
     * A result that is not a Bitmap throws ClassCastException here.
     */
    @Override // app.callback.Callback
    public final void onSuccess(Object obj) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        Bitmap result = (Bitmap) obj;
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        super.onSuccess(result);
        this.listener.onBitmap(this.url, result);
    }

    @Override // app.callback.Callback
    public final void onError() {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        super.onError();
        ImageLoader loader = ImageLoader.getInstance();
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        // The retry reports through a BitmapCallback, whose onError does not retry, so a failure
        // leads to at most one more attempt. A successful retry reaches the listener under the
        // original url, not the key.
        loader.loadAsync(this.key, this.options, new BitmapCallback(this.listener, this.url));
    }
}
