/*
 * Receives the quantity chosen in the quantity picker and opens the balance dialog for the total
 * price. The unit price is the dialog theme's real price. It falls back to the product's list
 * price when the real price parses to zero or less. For example, quantity 3 with real price 0 and
 * list price 50 asks for 150. The confirmation then goes to ThemeBuyConfirmCallback, carrying the
 * quantity.
 */
package unnamed;

import app.runtime.CallCounter;
import app.ui.BaseActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThemeBuyCallback implements Function1 {
    public final ThemeBuyDialog dialog;
    public final Mall.Product product;

    public ThemeBuyCallback(ThemeBuyDialog themeBuyDialog, Mall.Product product) {
        this.dialog = themeBuyDialog;
        this.product = product;
    }

    public Unit onQuantityChosen(Integer num) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.product != null) {
            BaseActivity baseActivity = (BaseActivity) this.dialog.getActivity();
            // If the fragment is detached or the activity is not active, nothing happens, and the
            // progress dialog is not shown either.
            if (baseActivity != null && baseActivity.isActive()) {
                baseActivity.showProgressDialog();
                int realPrice = LocaleUtils.parseInt(ThemeBuyDialog.getTheme(this.dialog).getRealPrice());
                if (realPrice <= 0) {
                    realPrice = LocaleUtils.parseInt(this.product.getPrice());
                }
                BalanceDialogFragment.newInstance(baseActivity, 2, num * realPrice, new ThemeBuyConfirmCallback(this, num));
            }
        }
        return null;
    }

    @Override
    public Object invoke(Object num) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return onQuantityChosen((Integer) num);
    }
}
