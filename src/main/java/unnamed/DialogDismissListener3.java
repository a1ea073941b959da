/*
 * On confirm, this listener dismisses the dialog it was built with.
 */
package unnamed;

import app.common.ReadTracker;

public final class DialogDismissListener3 implements DialogListener {
    public final Dialog2 dialog;
    public DialogDismissListener3(Dialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.dialog.dismiss();
    }
}
