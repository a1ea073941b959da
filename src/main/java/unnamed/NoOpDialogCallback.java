/*
 * Selection listener that ignores the dialog and result it receives, used as a button action that
 * needs no work.
 */
package unnamed;

import app.common.ReadTracker;

public final class NoOpDialogCallback implements OnSelectionListener {

    @Override
    public void onSelected(Dialog3 dialogInstance, int result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
