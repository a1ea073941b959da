/*
 * Forwards a successful Task by running a ServiceTask on the given executor, and ignores failed
 * tasks or a null listener. The listener check is made while holding lock, but the executor is
 * called after the lock is released.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class TaskDispatcher implements CompletionCallback {
    public final Object lock = new Object();
    public final Executor executor;
    @Nullable
    @GuardedBy("mLock")
    public final TaskListener listener;

    public TaskDispatcher(Executor executor, TaskListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task settingsTask) {
        if (settingsTask.isSuccessful()) {
            Object obj = this.lock;
            synchronized (obj) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ServiceTask(this, 5, settingsTask));
        }
    }
}
