/*
 * Selection listener that ignores both the dialog and the index; it only steps the shared
 * ReadTracker counter and leaves the dialog open.
 */
package app.room.ui;

import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.OnSelectionListener;

public final class NoOpListener implements OnSelectionListener {
    @Override
    public final void onSelected(Dialog3 dialog, int nothing) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
