/*
 * Coroutine dispatcher singleton that hands runnables to the shared coroutine scheduler with the
 * default task context. dispatch and dispatchYield differ only in the final boolean passed to
 * dispatchTask.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherBridge extends DispatcherBase {
    public static final DispatcherBridge instance = new DispatcherBridge();

    @Override
    public final void dispatch(final CoroutineContext p1, final Runnable p2) {
        SchedulerWrapper scheduler = SchedulerHolder.scheduler;
        TaskContext context = TaskContexts.defaultContext;
        scheduler.coroutineScheduler.dispatchTask(p2, context, true);
    }

    @Override
    public final void dispatchYield(final CoroutineContext p1, final Runnable p2) {
        SchedulerWrapper scheduler = SchedulerHolder.scheduler;
        TaskContext context = TaskContexts.defaultContext;
        scheduler.coroutineScheduler.dispatchTask(p2, context, false);
    }
}
