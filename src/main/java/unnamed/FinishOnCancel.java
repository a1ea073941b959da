/*
 * Selection listener that, on any choice, cancels the dialog and then finishes the
 * TextInputActivity it was built with.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.TextInputActivity;

public final class FinishOnCancel implements OnSelectionListener {

    public final TextInputActivity activity;

    public FinishOnCancel(TextInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 overlay, int id) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        overlay.cancel();
        activity.finish();
    }
}
