/*
 * Selection listener that updates ReadTracker.readCount and hides the given dialog through
 * dismiss.
 */
package unnamed;

import app.common.ReadTracker;

public final class HideDialogAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
