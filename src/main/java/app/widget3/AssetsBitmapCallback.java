/*
 * Puts a loaded bitmap into an SVGA dynamic entity under a fixed key, so an animation drawn with
 * that entity shows it in place of the image named by that key. Start and error only update the
 * shared ReadTracker count.
 */
package app.widget3;

import android.graphics.Bitmap;

import app.callback.Callback;

import app.common.ReadTracker;

import com.opensource.svgaplayer.SVGADynamicEntity;
import kotlin.jvm.internal.Intrinsics;

public final class AssetsBitmapCallback extends Callback<Bitmap> {

    public final SVGADynamicEntity cache;
    public final String key;

    public AssetsBitmapCallback( SVGADynamicEntity cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void onSuccess( Bitmap t) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null key throws NullPointerException here, so no image is set.
        Intrinsics.checkNotNull(this.key);
        this.cache.setDynamicImage(t, this.key);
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
