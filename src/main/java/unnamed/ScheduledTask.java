/*
 * Queue entry that wraps a Runnable with a time and an owning queue. run always reports completion
 * to the queue, even when the task throws, and toString describes the task by class name and
 * identity hash.
 */
package unnamed;

public final class ScheduledTask extends ScheduledTaskBase {
    public final Runnable task;

    public ScheduledTask(Runnable task, long time, TaskQueue queue) {
        super(time, queue);
        this.task = task;
    }

    @Override
    public final void run() {
        // The finally block makes queue.complete() run after the task on both normal return and
        // exception, and any exception is still thrown to the caller.
        try {
            task.run();
        } finally {
            queue.complete();
        }
    }

    @Override
    public final String toString() {
        Runnable task = this.task;
        return "Task[" + task.getClass().getSimpleName() + "@" + IntentHandler.identityHash(task) + ", " + time + ", " + queue + "]";
    }
}
