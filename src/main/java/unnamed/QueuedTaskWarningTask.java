/*
 * Timer task that, when it fires, takes its owner's app-context logger, passes it to
 * AppContext.ensureInitialized, and logs a warning that tasks have stayed queued for a long time.
 */
package unnamed;

public final class QueuedTaskWarningTask extends HandlerTimer {
    public final QueueingComponent owner;

    public QueuedTaskWarningTask(QueueingComponent component, TaskContext taskContext) {
        super(taskContext);
        this.owner = component;
    }

    @Override // unnamed.HandlerTimer
    public final void execute() {
        Logger2 logger = this.owner.appContext.logger;
        AppContext.ensureInitialized(logger);
        logger.warning.log("Tasks have been queued for a long time");
    }
}
