package unnamed;

import app.gift.panel.RechargeCallback;
import app.ui.BaseActivity;

/**
 * The recharge tip's confirm button: opens the balance dialog, full size when the link asked for
 * the wallet, else as a bottom sheet.
 */
public final class TipConfirmAction implements OnSelectionListener {
    public final BaseActivity activity;
    public final boolean toWallet;

    public TipConfirmAction(BaseActivity activity, boolean toWallet) {
        this.activity = activity;
        this.toWallet = toWallet;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int which) {
        if (toWallet) {
            BalanceDialog.show(activity, 2, Integer.MAX_VALUE, new RechargeCallback());
        } else {
            BalanceDialog.showBottom(activity, 2, Integer.MAX_VALUE, new RechargeCallback());
        }
    }
}
