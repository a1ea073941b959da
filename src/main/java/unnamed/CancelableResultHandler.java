/*
 * Shared selection callback that, whatever index is chosen, updates the shared ReadTracker counter
 * and then cancels the dialog that reported the selection.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class CancelableResultHandler implements OnSelectionListener {

    public static final CancelableResultHandler instance = new CancelableResultHandler();

    @Override
    public void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
