/*
 * Runs submitted callables one after another on an executor by chaining each new task onto
 * lastTask, the tail of the chain. The lock makes each read-and-replace of lastTask atomic, so
 * concurrent submissions each attach to a different predecessor.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// Chains each submitted task after the previous one on the given executor.
public final class SerialExecutor {
    public final ThreadLocal<Boolean> mainThreadFlag;
    public final Object lock;
    public final Executor executor;
    public Task<Void> lastTask;

    public SerialExecutor(Executor executor) {
        this.lock = new Object();
        this.mainThreadFlag = new ThreadLocal();
        this.lastTask = TaskFactory.forResult(null);

        this.executor = executor;
        // Runs once on the executor and marks only the thread that runs it, since the flag is
        // thread-local.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                mainThreadFlag.set(Boolean.TRUE);
            }
        });
    }

    public final <T> Task<T> submit(Callable<T> callable) {
        Object monitor = lock;
        synchronized (monitor) {
            Task<T> task = lastTask.continueWith(executor, new CallableContinuation(callable));
            // The chain tail becomes a follow-up of this task rather than the task itself; the
            // caller gets the task that carries the callable's result.
            lastTask = task.continueWith(executor, (ReadCallback) (new ReadCallback()));
            return task;
        }
    }

    public final <T> Task<T> submitChained(Callable<Task<T>> callable) {
        Object monitor = lock;
        synchronized (monitor) {
            // continueWithTask makes the returned task finish when the Task produced by the
            // callable finishes, not when the callable returns.
            Task<T> task = lastTask.continueWithTask(executor, new CallableContinuation(callable));
            lastTask = task.continueWith(executor, (ReadCallback) (new ReadCallback()));
            return task;
        }
    }

}
