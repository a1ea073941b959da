/*
 * When onCancelled runs, removes the request id from the session's currentPushRequests while
 * holding the session's lock, then returns -1. The error code and push observer are only checked
 * for null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RemoveEntryTask extends QueueTask {

    public final Http2Session connection;
    public final int requestId;
    public final StreamErrorCode errorCode;

    public RemoveEntryTask(String name, Http2Session connection, int requestId, StreamErrorCode errorCode) {
        super(name, true);
        this.connection = connection;
        this.requestId = requestId;
        this.errorCode = errorCode;
    }

    @Override
    public final long onCancelled() {
        CloseableKt lock = this.connection.pushObserver;
        StreamErrorCode errorCode = this.errorCode;
        lock.getClass();
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        // Locks on the session object itself, so other code that guards currentPushRequests with
        // the same monitor sees a consistent set.
        synchronized (this.connection) {
            this.connection.currentPushRequests.remove(this.requestId);
            Unit unit = Unit.INSTANCE;
        }
        return -1;
    }
}
