/*
 * Receives one asynchronously loaded image for an animation's image slot and stores it in the
 * shared BitmapCache under that slot's map key. After storing, it asks the owner's view to redraw
 * only while the owner is still showing the animation identified by tag and that view is visible.
 * A late result for an older animation therefore stays cached but triggers no redraw. Failure and
 * completion leave the cache untouched.
 */
package app.anim;

import android.graphics.Bitmap;

import java.util.Map;

import app.callback.Callback;
import app.common.ReadTracker;

import unnamed.BitmapCache;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationBitmapCallback extends Callback {
    public final BitmapCache cache;
    public final Map.Entry<String, AnimPlayer.ImageInfo> entry;
    public final AnimOwner owner;
    public final String tag;

    public AnimationBitmapCallback(BitmapCache cache, Map.Entry<String, AnimPlayer.ImageInfo> entry, AnimOwner owner, String tag) {
        this.cache = cache;
        this.entry = entry;
        this.owner = owner;
        this.tag = tag;
    }

    @Override
    public final void onSuccess(Object info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A result that is not a Bitmap throws ClassCastException here, and a null one fails the
        // null check below.
        Bitmap bitmap = (Bitmap) info;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        String key = entry.getKey();
        cache.put(key, bitmap);
        // The tag comparison is what separates a stale result from a current one; postInvalidate
        // may be called from any thread.
        if (Intrinsics.areEqual(owner.getCurrentPath(), tag)) {
            if (owner.getView().getVisible()) {
                owner.getView().postInvalidate();
            }
        }
    }

    @Override
    public final void onFailure() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onComplete() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
