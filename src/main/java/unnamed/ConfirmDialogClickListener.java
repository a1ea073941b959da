package unnamed;

import android.view.View;

/**
 * The single button of a confirm dialog: closes it.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final BaseDialogFragment dialog;

    public ConfirmDialogClickListener(BaseDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
