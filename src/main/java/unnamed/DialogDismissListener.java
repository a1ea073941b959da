package unnamed;

import android.content.DialogInterface;

/**
 * Clears the room's mic invite dialog slot once that dialog is dismissed.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final DialogManager presenter;

    public DialogDismissListener(DialogManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        presenter.dialogK = null;
    }
}
