/*
 * Selection listener that updates ReadTracker.readCount and closes the given dialog by dismissing
 * it.
 */
package unnamed;

import app.common.ReadTracker;

public final class CloseDialogAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
