package unnamed;

import android.view.View;

import app.bottle.ReportManager;
import app.common.ReadTracker;
import app.ktv.KtvSearchActivity;

/**
 * Closes the search screen when clicked.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final KtvSearchActivity activity;

    public CloseClickListener(final KtvSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.finish();
        ReportManager.noop();
    }

}
