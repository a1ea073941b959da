/*
 * Behaves exactly like CloseListener: whatever index is chosen, it steps the shared ReadTracker
 * counter and then dismisses the dialog.
 */
package app.room.ui;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class DismissListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int nothing) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
