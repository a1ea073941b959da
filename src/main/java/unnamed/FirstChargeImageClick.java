/*
 * Close click of FirstChargeDialog: passes the click to the dialog's closeClickListener when one
 * is set, then dismisses the dialog either way.
 */
package unnamed;

import android.view.View;

public final class FirstChargeImageClick implements View.OnClickListener {
    public final FirstChargeDialog dialog;

    public FirstChargeImageClick(FirstChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.closeClickListener != null) {
            dialog.closeClickListener.onClick(view);
        }
        dialog.dismiss();
    }
}
