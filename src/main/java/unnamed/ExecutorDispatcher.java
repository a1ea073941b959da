/*
 * A coroutine dispatcher backed by one TaskScheduler, built from the constructor's arguments and a
 * fixed name. Both dispatch paths submit the runnable with the default task context and differ
 * only in the final boolean flag.
 */
package unnamed;

public class ExecutorDispatcher extends CoroutineDispatcherBase {
    public final TaskScheduler dispatcher;

    /**
     * The long and the two ints go straight to the scheduler, and TaskScheduler gives them their
     * meaning.
     */
    public ExecutorDispatcher(long j, int i, int i2) {
        this.dispatcher = new TaskScheduler(j, i, "DefaultDispatcher", i2);
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        TaskContext taskContext = TaskContexts.defaultContext;
        this.dispatcher.submit(runnable, taskContext, true);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        TaskContext taskContext = TaskContexts.defaultContext;
        this.dispatcher.submit(runnable, taskContext, false);
    }
}
