/*
 * Defers a submission. Calling it wraps the stored task and completer in an EventDispatchTask2
 * with argument 5 and submits that to the owner's executor. It returns the result of submit, not
 * the task's own value.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class SubmittingCallable implements Callable {
    public final ExecutorWrapper owner;
    public final Callable task;
    public final ScheduledTask.Completer completer;

    public SubmittingCallable(ExecutorWrapper executorWrapper, Callable callable, ScheduledTask.BasicCompleter basicCompleter) {
        this.owner = executorWrapper;
        this.task = callable;
        this.completer = basicCompleter;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ExecutorWrapper executorWrapper = this.owner;
        EventDispatchTask2 eventDispatchTask2 = new EventDispatchTask2(this.task, 5, this.completer);
        return executorWrapper.executor.submit(eventDispatchTask2);
    }
}
