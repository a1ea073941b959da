/*
 * Click listener bound to one Activity at construction; each click finishes that Activity and then
 * calls ReportManager.noop.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;
import android.app.Activity;

/**
 * Closes the screen that holds it when clicked.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final Activity activity;

    public CloseClickListener(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // finish() only asks the platform to close the Activity, so the call after it still runs
        // in this click.
        activity.finish();
        ReportManager.noop();
    }

}
