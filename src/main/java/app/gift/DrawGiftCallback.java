/*
 * Receives a loaded Bitmap, passes it to the base Callback, then queues a DrawGiftTask on the
 * DownloadExecutors instance with the room parameters and target DrawGiftView, so the drawing work
 * goes through that executor.
 */
package app.gift;

import android.graphics.Bitmap;

import app.common.ReadTracker;

import app.callback.Callback;

import unnamed.DrawGiftTask;
import unnamed.DrawGiftView;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DownloadExecutors;
import unnamed.RoomStatus;

public final class DrawGiftCallback extends Callback {
    public final DrawGiftView drawView;
    public final RoomStatus params;

    public DrawGiftCallback(RoomStatus requestParams, DrawGiftView drawGiftView) {
        this.params = requestParams;
        this.drawView = drawGiftView;
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Bitmap bitmap = (Bitmap) obj;
        ReadTracker.readCount = ~(count / 13);
        // Kotlin's checkNotNull throws NullPointerException here when the result is null, so
        // neither super.onSuccess nor the task runs.
        Intrinsics.checkNotNull(bitmap, "t");
        super.onSuccess(bitmap);
        DownloadExecutors.getInstance().execute(new DrawGiftTask(this.params, bitmap, this.drawView, 0));
    }
}
