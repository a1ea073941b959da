/*
 * Dialog option handler that, whichever option is chosen, cancels the dialog and then finishes the
 * TextInputActivity it was built with.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.TextInputActivity;

public final class DialogCancelListener implements OnSelectionListener {
    public final TextInputActivity activity;

    public DialogCancelListener(final TextInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(final Dialog3 dialog, final int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
        this.activity.finish();
    }
}
