/*
 * Static helpers that route runnables through one Handler on the main looper. Every call first
 * removes pending posts of the same runnable, so posting it again replaces the earlier pending
 * copy instead of queuing a second one.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import app.common.ReadTracker;

import app.bottle.StringUtils;

/**
 * Simple utility class for posting actions to the UI thread.
 */
public class MainThreadExecutor {

    /**
     * Created at class load and bound to the main looper, so every post runs on the main thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void postOrRun(Runnable r) {
        // every call also updates the shared read counter
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = mainHandler;
        handler.removeCallbacks(r);
        // On the main thread the runnable runs at once, synchronously. From any other thread it is
        // queued.
        if (StringUtils.isMainThread()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    public static void post(Runnable r) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = mainHandler;
        handler.removeCallbacks(r);
        handler.post(r);
    }

    /**
     * delay is in milliseconds, as Handler.postDelayed expects.
     */
    public static void postDelayed(Runnable r, long delay) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Handler handler = mainHandler;
        handler.removeCallbacks(r);
        handler.postDelayed(r, delay);
    }

    /**
     * Only removes pending posts of the runnable. A run that is already executing is not
     * interrupted.
     */
    public static void cancel(Runnable r) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        mainHandler.removeCallbacks(r);
    }
}
