/*
 * Dismisses the dialog on any selection, whatever index was chosen.
 */
package unnamed;

import app.common.ReadTracker;

public final class NoticeDismissListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
