/*
 * Selection listener that only updates ReadTracker.readCount and leaves the dialog open.
 */
package unnamed;

import app.common.ReadTracker;

public final class SilentDialogAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
