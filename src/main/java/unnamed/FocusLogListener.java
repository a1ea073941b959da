/*
 * Calls ReportManager.noop each time a view gains focus and does nothing when focus is lost.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

public final class FocusLogListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View v, boolean z) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (z) {
            ReportManager.noop();
        }
    }
}
