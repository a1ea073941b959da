/*
 * Adapts a stored cancellation token and payload into a Bolts continuation, passing the finished
 * task to one of two Task helpers chosen by kind.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;

public final class TaskContinuation2 implements Continuation {
    public final int kind;
    public final CancellationToken cancellationToken;
    public final Object payload;

    public TaskContinuation2(CancellationToken cancellationToken, Object obj, int i) {
        this.kind = i;
        this.cancellationToken = cancellationToken;
        this.payload = obj;
    }

    @Override // com.facebook.bolts.Continuation
    public final Object then(Task task) {
        int i = this.kind;
        CancellationToken cancellationToken = this.cancellationToken;
        Object obj = this.payload;
        switch (i) {
            case 0:
                // Kind 0 treats payload as a Continuation; every other kind treats it as a
                // TaskCompletionSource, so a mismatched payload fails with ClassCastException only
                // when then runs.
                return Task.c(cancellationToken, (Continuation) obj, task);
            default:
                return Task.Companion.d(cancellationToken, (TaskCompletionSource) obj, task);
        }
    }
}
