/*
 * Process-wide singleton that posts Runnables to the main thread through a Handler created lazily
 * on the main Looper. getInstance and postToMainThread both use double-checked locking: a fast
 * read without a lock, then a re-check under a lock. This ensures only one instance and one
 * handler are created even when threads race.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadExecutor3 extends BaseTaskExecutor {
    /**
     * volatile so a thread that reads a non-null instance also sees it fully constructed.
     */
    public static volatile MainThreadExecutor3 instance;
    public static final SwitchableExecutor noOpCallback = new SwitchableExecutor(0);
    public final HandlerHolder handlerHolder = new HandlerHolder();

    public static MainThreadExecutor3 getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor3.class) {
            if (instance == null)
            instance = new MainThreadExecutor3();
        }
        return instance;
    }

    public final void postToMainThread(Runnable command) {
        if(this.handlerHolder.handler == null) {
            synchronized (this.handlerHolder.lock) {
                if (this.handlerHolder.handler == null) {
                    this.handlerHolder.handler = HandlerHolder.create(Looper.getMainLooper());
                }
            }
        }
        this.handlerHolder.handler.post(command);
    }
}
