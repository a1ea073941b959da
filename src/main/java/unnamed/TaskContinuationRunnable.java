/*
 * Holds the arguments of a Bolts continuation (cancellation token, completion source, continuation
 * and source task) so that the call can be passed wherever a Runnable is expected. When run, it
 * passes all four to one of two Task.Companion helpers, chosen by mode.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuationRunnable implements Runnable {
    public final int mode;
    public final CancellationToken cancellationToken;
    public final TaskCompletionSource completionSource;
    public final Continuation continuation;
    public final Task task;

    public TaskContinuationRunnable(CancellationToken token, TaskCompletionSource source, Continuation continuation, Task task, int mode) {
        this.mode = mode;
        this.cancellationToken = token;
        this.completionSource = source;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        // Mode 0 goes to g; any other value goes to b.
        switch (this.mode) {
            case 0:
                Task.Companion.g(cancellationToken, completionSource, continuation, task);
                return;


            default:
                Task.Companion.b(cancellationToken, completionSource, continuation, task);
                return;
        }
    }
}
