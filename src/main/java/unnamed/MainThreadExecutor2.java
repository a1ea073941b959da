/*
 * Singleton Executor that runs each task on the Android main thread by posting it to one shared
 * Handler.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor2 implements Executor {
    INSTANCE;

    @SuppressLint({"ThreadPoolCreation"})
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    MainThreadExecutor2() {
    }

    @Override /* java.util.concurrent.Executor */
    public final void execute(Runnable runnable) {
        // post always queues the task, so even when called on the main thread the task runs later
        // rather than inline.
        mainHandler.post(runnable);
    }
}
