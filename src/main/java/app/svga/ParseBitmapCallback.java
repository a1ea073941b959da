/*
 * Callback whose success handler casts the result to Bitmap and passes it to the base hook; error
 * and start keep the base behaviour.
 */
package app.svga;

import android.graphics.Bitmap;

import app.callback.Callback;
import app.common.ReadTracker;

class ParseBitmapCallback extends Callback {
    @Override // app.callback.Callback
    public final void onSuccess(Object obj) {
        int i3 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i3 / 13);
        // A result that is not a Bitmap throws ClassCastException here.
        Bitmap badge = (Bitmap) obj;
        int i4 = ReadTracker.readCount;
        ReadTracker.readCount = ~(i4 / 13);
        super.onSuccess(badge);
        throw null;
    }
}
