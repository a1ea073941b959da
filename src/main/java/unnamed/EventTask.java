/*
 * Runs one deferred logger call against a screen store, chosen by kind: set a conditional user
 * property from a Bundle, fetch the cached app instance id for a listener, or report an activity
 * pause. The base class gets the store and true, and supplies the start times passed to the
 * logger. onFailure only matters for the listener case, which is answered with null so the caller
 * is not left waiting.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class EventTask
extends ScreenTrackerBase {
    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * The kind must be 0 (payload a Bundle) or 1 (payload a ScreenListener); any other kind
     * reaches the default branch, which casts owner to TaskOwner.
     */
    public EventTask(ScreenStore screenStore, Object payload, int kind) {
        super(screenStore, true);
        this.kind = kind;
        this.owner = screenStore;
        this.payload = payload;
    }

    /**
     * Always kind 2, so execute takes the default branch and reports this activity as paused.
     */
    public EventTask(TaskOwner taskOwner, Activity activity) {
        super(taskOwner.store, true);
        this.kind = 2;
        this.owner = taskOwner;
        this.payload = activity;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                ScreenLogger screenLogger = ((ScreenStore)this.owner).logger;
                Preconditions.i(screenLogger);
                screenLogger.setConditionalUserProperty((Bundle)this.payload, this.startTimeMillis);
                return;
            }
            case 1: {
                ScreenLogger screenLogger = ((ScreenStore)this.owner).logger;
                Preconditions.i(screenLogger);
                screenLogger.getCachedAppInstanceId((ScreenListener)this.payload);
                return;
            }
            // Any kind other than 0 or 1 lands here and uses the elapsed start time rather than
            // the wall-clock one.
            default: {
                ScreenLogger screenLogger = ((TaskOwner)this.owner).store.logger;
                Preconditions.i(screenLogger);
                screenLogger.onActivityPaused(new EventParam<Activity>((Activity)this.payload), this.startElapsedMillis);
                return;
            }
        }
    }

    @Override
    public final void onFailure() {
        // Kinds 0 and 2 ignore failure; only kind 1 tells its listener, with a null result.
        int n = this.kind;
        if (n == 0) {
            return;
        }
        if (n != 1) {
            return;
        }
        ((ScreenListener)this.payload).onResult(null);
    }
}
