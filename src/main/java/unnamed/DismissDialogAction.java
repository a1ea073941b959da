/*
 * Selection listener that updates ReadTracker.readCount and then dismisses the dialog passed in.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissDialogAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
