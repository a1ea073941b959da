/*
 * A dialog button listener that dismisses the dialog whatever button index it receives.
 */
package ui;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class DismissListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
