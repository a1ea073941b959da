/*
 * Selection listener that cancels the dialog whatever index was chosen.
 */
package unnamed;

import app.common.ReadTracker;

public final class DialogCancelAction implements OnSelectionListener {
    @Override // unnamed.OnSelectionListener
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
