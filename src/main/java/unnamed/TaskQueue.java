/*
 * Queues completion listeners and later runs them all with one Task, with one drainer at a time. A
 * lock guards the deque and the draining flag, while listeners run outside it.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class TaskQueue {
    public final Object mLock = new Object();
    @GuardedBy("mLock")
    public ArrayDeque mTasks;
    @GuardedBy("mLock")
    public boolean mDraining;


    public final void enqueue(final CompletionListener listener) {
        final Object mLock = this.mLock;

        synchronized (mLock) {
            if (this.mTasks == null) {
                this.mTasks = new ArrayDeque();
            }

            this.mTasks.add(listener);
        }
    }

    public final void drain(final Task settingsTask) {
        synchronized (this.mLock) {
            // With no queue yet, or another thread already draining, this returns at once; the
            // active drainer also picks up listeners added in the meantime.
            if ((this.mTasks == null) || this.mDraining) {
                return;
            }

            this.mDraining = true;
        }

        CompletionListener listener;

        while (true) {
            synchronized (mLock) {
                listener = (CompletionListener) this.mTasks.poll();

                if (listener == null) {
                    this.mDraining = false;

                    return;
                }
            }
            listener.onComplete(settingsTask);
        }
    }
}
