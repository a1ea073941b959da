package unnamed;

import android.view.View;

import app.moment2.LuckyBagDialog;

/**
 * The claimed bag's second button: replaces the result with the first page of the bag's winner
 * list.
 */
public final class RechargeClickListener implements View.OnClickListener {
    public final LuckyBagDialog dialog;

    public RechargeClickListener(LuckyBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.loadBagInfos(dialog.bagId, 0);
    }
}
