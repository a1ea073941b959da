package unnamed;

import android.view.View;

/**
 * The offer's action button ("Recharge now"): hands the click to the opener's listener, if any, opens the recharge
 * page, where the first charge is paid, and closes the dialog.
 */
public final class FirstChargeActionClick implements View.OnClickListener {
    public final FirstChargeDialog dialog;

    public FirstChargeActionClick(FirstChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.onClickListener != null) {
            dialog.onClickListener.onClick(view);
        }
        JumpUtils.openHelpPage(dialog.getActivity());
        dialog.dismiss();
    }
}
