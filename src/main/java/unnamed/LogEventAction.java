/*
 * Deferred task that, when executed, logs one event through the session's screen manager, using
 * the task's start time as the timestamp.
 */
package unnamed;

import android.os.Bundle;

public final class LogEventAction extends BaseTask {
    public final MeasurementService session;
    public final Long durationOverride;
    public final String origin;
    public final String eventName;
    public final Bundle params;
    public final boolean trackImmediately;
    public final boolean isSystemEvent;

    /**
     * Always leaves durationOverride null and both flags true; name becomes origin and
     * paramsNullable becomes the event name.
     */
    public LogEventAction(MeasurementService session, String name, String paramsNullable, Bundle params) {
        super(session, true);
        this.session = session;
        this.durationOverride = null;
        this.origin = name;
        this.eventName = paramsNullable;
        this.params = params;
        this.trackImmediately = true;
        this.isSystemEvent = true;
    }

    @Override
    public final void execute() {
        Long duration = this.durationOverride;
        // Falls back to startTimeMillis when no override is set, which this constructor always
        // causes.
        long commitTimestamp = duration == null ? this.startTimeMillis : duration.longValue();
        ScreenLogger screenManager = this.session.screenManager;
        // screenManager is read from the session at execution time, so it is checked just before
        // use.
        Preconditions.checkNotNull(screenManager);
        screenManager.logEvent(this.origin, this.eventName, this.params, this.trackImmediately, this.isSystemEvent, commitTimestamp);
    }
}
