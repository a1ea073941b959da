/*
 * Runs one continuation step: the continuation held by the listener receives the finished task's
 * result, and the task it returns is relayed to the listener through success, failure and canceled
 * listeners. A failure from getResult or from the continuation, a cancellation, or a null returned
 * task is reported to the listener directly instead.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {
    public final ContinuationListener listener;
    public final PendingTask task;

    public ContinuationRunnable(final ContinuationListener listener, final PendingTask task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        final ContinuationListener listener = this.listener;
        final PendingTask result;
        try {
            result = ContinuationListener.getContinuation(listener).then(this.task.getResult());
        }
        catch (final ExecutionFailure ex) {
            // The listener gets the original cause when it is an Exception; a null or
            // non-Exception cause keeps the wrapper.
            if (!(ex.getCause() instanceof Exception)) {
                listener.setException(ex);
                return;
            }
            listener.setException((Exception) ex.getCause());
            return;
        }
        catch (final CancellationException ex2) {
            listener.setCanceled();
            return;
        }
        catch (final Exception ex3) {
            listener.setException(ex3);
            return;
        }
        // A null task cannot take listeners, so it is reported as a failure instead.
        if (result == null) {
            listener.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // Forward the outcome of the returned task to the listener.
        final TaskExecutor executor = ExecutorHolder.immediate;
        result.addSuccessListener(executor, listener);
        result.addFailureListener(executor, listener);
        result.addCanceledListener(executor, listener);
    }
}
