/*
 * Selection listener that cancels its dialog whichever option was chosen.
 */
package unnamed;

import app.common.ReadTracker;

public final class CancelOnlyAction implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
