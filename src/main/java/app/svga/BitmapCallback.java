/*
 * Callback that passes a loaded Bitmap to an ImageParser.BitmapListener together with the url
 * given at construction. On error it runs only the base hook, so the listener is not told about
 * failures.
 */
package app.svga;

import android.graphics.Bitmap;

import app.callback.Callback;
import app.common.ReadTracker;

import unnamed.ImageParser;

class BitmapCallback extends Callback {
    public final ImageParser.BitmapListener listener;
    public final String url;

    public BitmapCallback(ImageParser.BitmapListener bitmapListener, String str) {
        this.listener = bitmapListener;
        this.url = str;
    }

    @Override // app.callback.Callback
    public final void onSuccess(Object obj) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        // A result that is not a Bitmap throws ClassCastException here; a null result reaches the
        // listener as null.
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
    }
}
