/*
 * Selection listener that cancels the dialog it receives, whatever option index was chosen.
 */
package unnamed;

import app.common.ReadTracker;

public final class CancelClickListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
