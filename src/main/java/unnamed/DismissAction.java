/*
 * Shared singleton selection listener that dismisses, rather than cancels, the dialog whatever
 * option was picked.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissAction implements OnSelectionListener {
    public static final DismissAction INSTANCE = new DismissAction();

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
