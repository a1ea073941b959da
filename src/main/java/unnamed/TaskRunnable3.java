/*
 * Runnable that carries three untyped arguments and an int kind that selects the work done when it
 * runs. Kind 1 forwards a context and two strings to OnDeviceProcessingManager, kind 2 enqueues a
 * wrapped runnable on an executor, and kinds other than 0, 1 and 2 apply a loaded animation item
 * to an SvgaPlayerView. The caller must pass arguments whose runtime types match the chosen kind,
 * because each branch casts them directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.ysl.talk.R;

import app.common.ReadTracker;

import app.widget3.SvgaPlayerView;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The constructor takes kind as its last argument, unlike the field order.
     */
    public TaskRunnable3(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        VideoDrawable videoDrawable = null;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                TaskHost taskHost = (TaskHost) first;
                TaskHandle taskHandle = (TaskHandle) second;
                TaskPayload taskPayload = (TaskPayload) third;
                taskHost.getClass();
                taskHandle.release();
                taskPayload.getClass();
                throw null;
            case 1:
                OnDeviceProcessingManager.a((Context) first, (String) second, (String) third);
                return;
            case 2:
                ExecutorHolder$FutureConverter executorHolder$FutureConverter = (ExecutorHolder$FutureConverter) first;
                Runnable runnable = (Runnable) second;
                ScheduledListenableFuture.ScheduledCompleterFuture scheduledCompleterFuture = (ScheduledListenableFuture.ScheduledCompleterFuture) third;
                executorHolder$FutureConverter.getClass();
                // The runnable and the future are bundled into a TextChangeTask with kind 8 and
                // handed to the converter's own executor, so this run only enqueues the work.
                executorHolder$FutureConverter.executor.execute(new TextChangeTask(runnable, 8, scheduledCompleterFuture));
                return;
            default:
                String str = (String) first;
                SvgaPlayerView svgaPlayerView = (SvgaPlayerView) second;
                VideoItem videoItem = (VideoItem) third;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intrinsics.checkNotNullParameter(str, "$assetsName");
                Intrinsics.checkNotNullParameter(svgaPlayerView, "this$0");
                Intrinsics.checkNotNullParameter(videoItem, "$videoItem");
                // Only apply the result if the view still waits for this asset
                if (Intrinsics.areEqual(str, svgaPlayerView.getTag(R.id.pj))) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The item takes the view's cache setting before a drawable is built around
                    // it.
                    videoItem.cacheEnabled = svgaPlayerView.cacheEnabled;
                    VideoCallbackTask videoCallbackTask = new VideoCallbackTask();
                    VideoDrawable videoDrawable2 = new VideoDrawable(videoItem, videoCallbackTask);
                    videoDrawable2.setCleared(true);
                    svgaPlayerView.setImageDrawable(videoDrawable2);
                    // Reads the drawable back from the view and, only if it is a VideoDrawable,
                    // copies the view's scale type into it so drawing matches the view's setting.
                    Drawable drawable = svgaPlayerView.getDrawable();
                    if (drawable instanceof VideoDrawable) {
                        videoDrawable = (VideoDrawable) drawable;
                    }
                    if (videoDrawable != null) {
                        ImageView.ScaleType scaleType = svgaPlayerView.getScaleType();
                        Intrinsics.checkNotNullExpressionValue(scaleType, "scaleType");
                        videoDrawable.scaleType = scaleType;
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Playback starts automatically only when autoPlay is set and visibility is 0,
                    // which is View.VISIBLE.
                    if (svgaPlayerView.autoPlay && svgaPlayerView.getVisibility() == 0) {
                        svgaPlayerView.startAnimation();
                    }
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // The load callback, if one is set, is notified last, after the drawable is
                    // installed and any playback has started.
                    SvgaPlayerView.LoadCallback loadCallback = svgaPlayerView.loadCallback;
                    if (loadCallback != null) {
                        loadCallback.onComplete();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
