/*
 * Records a continuation that was cancelled, holding the cause and a handled flag. It adds a
 * resumed marker that can be changed atomically.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.Continuation;

public final class CancelledContinuation extends ExceptionState {
    /**
     * This updater lets callers change _resumed atomically, without a lock, for example by setting
     * it 0 to 1 with compareAndSet.
     */
    public static final AtomicIntegerFieldUpdater RESUMED_UPDATER;
    private volatile int _resumed;

    static {
        RESUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation.class, "_resumed");
    }

    public CancelledContinuation(Continuation<?> continuation, Throwable th, boolean handled) {
        // If no cause is given, a CancellationException is made whose message names the
        // continuation.
        super(handled, th == null ? new CancellationException("Continuation " + continuation + " was cancelled normally") : th);
        this._resumed = 0;
    }
}
