/*
 * Selection handler that cancels the dialog it is given and ignores the selected index.
 */
package unnamed;

import app.common.ReadTracker;

public final class CancelAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 d, int v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        d.cancel();
    }
}
