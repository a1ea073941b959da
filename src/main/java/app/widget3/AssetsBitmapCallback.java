package app.widget3;

import android.graphics.Bitmap;

import app.callback.Callback;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;

/**
 * On success it reaches throw null, which ends in a NullPointerException.
 */
public final class AssetsBitmapCallback extends Callback<Bitmap> {
    @Override
    public final void onSuccess( Bitmap t) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNull(null);
        throw null;
    }

    @Override
    public final void onStart() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onError() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
