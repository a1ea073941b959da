/*
 * Callback whose start and error hooks only update the shared ReadTracker counter; the success
 * hook receives its result as an Object and casts it to Bitmap.
 */
package app.widget4;

import android.graphics.Bitmap;

import app.callback.Callback;

import app.common.ReadTracker;

class BitmapCallback extends Callback {

    @Override
    public final void onSuccess(Object avatar) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bm = (Bitmap) avatar;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int size = CircleBorderImageView.placeholderSize;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        throw null;
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
