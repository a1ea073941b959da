/*
 * A single shared selection listener that cancels the dialog whichever option is chosen.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;

public final class NoOpCancelHandler implements OnSelectionListener {
    public static final NoOpCancelHandler INSTANCE = new NoOpCancelHandler();

    // OnSelectionListener
    @Override public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
    }
}
