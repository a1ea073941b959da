/*
 * Callback whose start, error and success hooks each update the shared ReadTracker.readCount, and
 * whose success hook also casts the response to a Bitmap.
 */
package app.channel;

import android.graphics.Bitmap;

import app.common.ReadTracker;

import app.callback.Callback;

/**
 * 位图加载回调
 */

class BitmapLoadCallback extends Callback {

    @Override
    public final void onSuccess(Object response) {
        // Each hook applies readCount = ~(readCount / 13); for example, 26 becomes ~2, which is
        // -3.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = (Bitmap) response;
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
