/*
 * Runnable posted when an activity pauses: on the controller's worker thread it logs the pause
 * time, posts a DelayedRunnable to the main handler two seconds later, and records that task in
 * the focus listener.
 */
package unnamed;

/**
 * Posted when an Activity is paused; logs the pause time and schedules the
 * delayed follow-up task.
 */
public final class ActivityPauseTask implements Runnable {

    public final MainThreadController host;
    public final long pausedTimeMillis;

    public ActivityPauseTask(MainThreadController controller, long pausedTimeMillis) {
        this.host = controller;
        this.pausedTimeMillis = pausedTimeMillis;
    }

    @Override
    public final void run() {
        long pausedTime = pausedTimeMillis;
        MainThreadController controller = host;
        controller.checkOnWorkerThread();
        controller.ensureHandler();
        AppContext appContext = controller.appContext;
        Logger2 log = appContext.logger;
        AppContext.requireInitialized(log);
        log.verbose.log(pausedTime, "Activity paused, time");
        TimerHolder holder = controller.focusListener;
        MainThreadController main = (MainThreadController) holder.delegate;
        AppContext appCtx = main.appContext;
        // getClass() only forces a null check on the clock; the timestamp itself comes from
        // System.currentTimeMillis().
        appCtx.clock.getClass();
        long currentTime = System.currentTimeMillis();
        DelayedRunnable task = new DelayedRunnable(holder, currentTime, pausedTime);
        holder.target = task;
        main.mainHandler.postDelayed(task, 2000L);
        // The delayed task is already posted by this point, so a disabled config only skips
        // cancelling the session tracker.
        if (appContext.config.isEnabled()) {
            controller.lifecycleObserver.sessionTracker.cancel();
        }
    }
}
