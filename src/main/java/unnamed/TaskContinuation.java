/*
 * Bolts continuation that, once the prior task ends, chains the held continuation with onSuccess
 * and the held cancellation token and returns that new task. Faults and cancellation therefore
 * pass through without running the continuation.
 */
package unnamed;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

public final class TaskContinuation implements Continuation {
   public final CancellationToken cancellationToken;
   public final Continuation continuation;

   public TaskContinuation(Continuation continuation, CancellationToken cancellationToken) {
      this.cancellationToken = cancellationToken;
      this.continuation = continuation;
   }

   @Override
   public final Object then(Task task) {
      return task.onSuccess(this.continuation, this.cancellationToken);
   }
}
