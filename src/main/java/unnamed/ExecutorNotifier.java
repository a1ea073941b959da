/*
 * Receives completed tasks and hands each failed one, wrapped in a TaskRunnable2 built with this
 * notifier, to the executor, but only while a listener is set. Successful and cancelled tasks are
 * dropped before any locking.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ExecutorNotifier implements TaskCompletionListener {
    public final Object lock = new Object();
    public final Executor executor;
    @GuardedBy("mLock")
    @Nullable
    public final ErrorCallback listener;

    public ExecutorNotifier(Executor executor, ErrorCallback listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void dispatchResult(Task settingsTask) {
        if (settingsTask.isSuccessful() || settingsTask.isCanceled()) {
            return;
        }
        // The lock covers only the listener check; the runnable is posted after the lock is
        // released.
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        this.executor.execute(new TaskRunnable2(this, settingsTask, 10));
    }
}
