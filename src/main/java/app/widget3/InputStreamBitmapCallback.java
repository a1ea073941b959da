/*
 * Callback for an image load that puts the arrived bitmap into an SVGA dynamic entity under its
 * key. InputStreamParseCallback passes it the entity its drawable was built with, so the image
 * reaches that drawable. Start and error only update the ReadTracker count.
 */
package app.widget3;

import android.graphics.Bitmap;

import app.callback.Callback;

import app.common.ReadTracker;

import com.opensource.svgaplayer.SVGADynamicEntity;
import kotlin.jvm.internal.Intrinsics;

public final class InputStreamBitmapCallback extends Callback<Bitmap> {

    public final SVGADynamicEntity cache;
    public final String key;

    public InputStreamBitmapCallback( SVGADynamicEntity cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void onSuccess( Bitmap t) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String key = this.key;
        // The key goes through Intrinsics.checkNotNull before it is stored.
        Intrinsics.checkNotNull(key);
        this.cache.setDynamicImage(t, key);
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
