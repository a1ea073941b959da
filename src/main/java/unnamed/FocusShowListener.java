/*
 * Calls ReportManager.noop each time a view gains focus; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import app.bottle.ReportManager;

import app.common.ReadTracker;

public final class FocusShowListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (hasFocus) {
            ReportManager.noop();
        }
    }
}
