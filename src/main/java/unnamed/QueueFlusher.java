/*
 * Delivers each entry's pending events in an EventQueue to that entry's callback, then empties the
 * entry's pending list. Delivery runs under the monitor of the queue's buffer, and the running
 * flag stops a nested call on the same thread from starting a second pass. The whole step repeats
 * while EventQueue.drain reports true.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class QueueFlusher extends Lambda implements Producer {
    public final EventQueue owner;

    public QueueFlusher(EventQueue owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        do {
            EventQueue queue = this.owner;
            Bucket internalQueue = queue.buffer;
            synchronized (internalQueue) {
                // Java monitors are reentrant, so a callback re-entering on this thread gets past
                // synchronized; this flag makes that call skip delivery.
                if (!queue.running) {
                    queue.running = true;
                    try {
                        Bucket bucket = queue.buffer;
                        // count is read once, so entries added during the pass wait for a later
                        // pass.
                        int count = bucket.size;
                        if (count > 0) {
                            int i = 0;
                            Object[] entries = bucket.content;
                            while (true) {
                                EventQueue.Entry entry = (EventQueue.Entry) entries[i];
                                EventList pending = entry.pending;
                                int pendingCount = pending.size;
                                int j = 0;
                                while (true) {
                                    if (j < pendingCount) {
                                        Object obj = pending.get(j);
                                        entry.callback.invoke(obj);
                                        j++;
                                    } else {
                                        pending.clear();
                                        break;
                                    }
                                }
                                int next = i + 1;
                                if (i < count - 1) {
                                    i = next;
                                } else {
                                    break;
                                }
                            }
                        }
                    } finally {
                        // Reset in finally so a throwing callback cannot leave the queue marked
                        // running and block later flushes.
                        queue.running = false;
                    }
                }
                Unit.INSTANCE.getClass();
            }
        } while (EventQueue.drain(this.owner));
        return Unit.INSTANCE;
    }
}
