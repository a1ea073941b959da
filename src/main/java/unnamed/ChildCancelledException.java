package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Signals that the child of a scoped flow was cancelled; carries no stack trace.
 */
public final class ChildCancelledException extends CancellationException {
    /**
     * A cancellation without a cause; the fixed message is the only detail.
     */
    public ChildCancelledException() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
