/*
 * Buffers values in a list guarded by a lock and, on the first flush, hands each buffered value to
 * the callback once. The flushed flag is checked before and again after taking the lock, so
 * concurrent callers agree on a single flush. The snapshot is copied and the list cleared while
 * the lock is held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackQueue<T> {
    /**
     * Set by the first successful flush; while true, flush returns false at once.
     */
    public boolean flushed;
    public final Function1<T, Unit> callback;
    public final Producer<Boolean> shouldFlush;
    public final ReentrantLock lock;
    public final ArrayList pending;

    public CallbackQueue(CallbackRegistry.Invoker callbackInvoker) {
        callback = (Function1<T, Unit>) callbackInvoker;
        shouldFlush = null;
        lock = new ReentrantLock();
        pending = new ArrayList<>();
    }
    /**
     * Flushes all buffered callbacks synchronously.
     * @return true if callbacks were flushed, false if already flushed
     */
    public final boolean flush() {
        if (flushed) {
            return false;
        }

        ReentrantLock lock = this.lock;
        lock.lock();
        Iterable items;
        try {
            if (flushed) {
                return false;
            }
            flushed = true;
            ArrayList pendingItems = this.pending;
            items = ListOps.toList(pendingItems);
            pendingItems.clear();
        } finally {
            lock.unlock();
        }

        // Callbacks run after the lock is released, so other threads using the lock are not held
        // up while they execute.
        for (Object item : items) {
            this.callback.invoke((T) item);
        }

        return true;
    }
}
