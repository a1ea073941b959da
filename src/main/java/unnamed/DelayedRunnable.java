package unnamed;

public final class DelayedRunnable implements Runnable {
    public final TimerHolder owner;
    public final long startTime;
    public final long delay;

    /**
     * All three values are stored unchanged for use by the action that run posts.
     */
    public DelayedRunnable(TimerHolder owner, long startTime, long delay) {
        this.owner = owner;
        this.startTime = startTime;
        this.delay = delay;
    }

    @Override
    public final void run() {
        // Throws ClassCastException if the owner's delegate is not a MainThreadController; the
        // queue is validated before anything is posted to it.
        MessageQueue queue = ((MainThreadController) owner.delegate).controller.queue;
        AppContext.validate(queue);
        queue.post(new DelayedAction(this, 1));
    }
}
