/*
 * Negative-button handler for a selection dialog that cancels the dialog whatever index was
 * chosen.
 */
package app.ui;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class ConfirmCancelListener implements OnSelectionListener {

    public ConfirmCancelListener() {
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
