/*
 * Shared, stateless selection listener: whichever button is chosen, it updates
 * ReadTracker.readCount and dismisses the dialog.
 */
package unnamed;

import app.common.ReadTracker;

public final class ConfirmDialogListener2 implements OnSelectionListener {

    public static final ConfirmDialogListener2 INSTANCE = new ConfirmDialogListener2();

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }
}
