/*
 * Takes a loaded Bitmap and, after handing it to the base Callback, builds an ImageEntry around it
 * with a fixed scale and ten TransformState frames whose positions step linearly.
 */
package app.gift;

import android.graphics.Bitmap;

import java.util.ArrayList;

import app.common.ReadTracker;

import app.callback.Callback;

import unnamed.ImageEntry;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TransformState;

public final class DrawViewTestCallback extends Callback {
    public DrawViewTestCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = (Bitmap) obj;
        ReadTracker.readCount = ~(count / 13);
        Intrinsics.checkNotNull(bitmap, "bitmap");
        super.onSuccess(bitmap);
        ImageEntry imageEntry = new ImageEntry();
        imageEntry.thumbnail = bitmap;
        imageEntry.scale = 0.8801956f;
        imageEntry.frames = new ArrayList<>();
        // Frame i gets translationX 0.31944445 + 0.05·i and translationY 0.3007335 + 0.04·i, so
        // frame 0 sits at about (0.319, 0.301) and frame 9 at about (0.769, 0.661).
        for (int i = 0; i < 10; i++) {
            TransformState transformState = new TransformState();
            int loopCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            transformState.translationX = (((float) i) * 0.05f) + 0.31944445f;
            ReadTracker.readCount = ~(loopCount / 13);
            transformState.translationY = (((float) i) * 0.04f) + 0.3007335f;
            imageEntry.frames.add(transformState);
        }
        throw null;
    }
}
