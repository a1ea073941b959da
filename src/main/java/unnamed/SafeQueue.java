/*
 * Queues listeners under a lock and later hands each one the same TaskResult. The draining flag
 * lets one thread drain at a time: concurrent drainTo calls return at once, and listeners enqueued
 * mid-drain are taken by the running loop. Before the first enqueue the queue is null and draining
 * does nothing.
 */
package unnamed;

import java.util.ArrayDeque;

import javax.annotation.concurrent.GuardedBy;

public final class SafeQueue {

    @GuardedBy("mLock")
    public ArrayDeque queue;

    @GuardedBy("mLock")
    public boolean draining;
    public final Object lock = new Object();

    public final void drainTo(TaskResult result) {
        synchronized (this.lock) {
            if (this.queue == null || this.draining) {
                return;
            }
            this.draining = true;
        }
        while (true) {
            QueuedListener listener;
            synchronized (this.lock) {
                listener = (QueuedListener) this.queue.poll();
                if (listener == null) {
                    this.draining = false;
                    return;
                }
            }
            // listeners run outside the lock
            listener.dispatch(result);
        }
    }

    public final void enqueue(QueuedListener listener) {
        synchronized (this.lock) {
            if (this.queue == null) {
                this.queue = new ArrayDeque();
            }
            this.queue.add(listener);
        }
    }
}
