/*
 * Turns the count picked in the shop's payment dialog into a total and shows the bottom balance
 * dialog for it, passing the give flag, count and product to ShopFragment.BuyConfirmCallback.
 */
package unnamed;

import android.text.TextUtils;

import app.bottle.StringUtils;
import app.mine.ShopFragment;
import app.ui.BaseActivity;

public final class BuyDialogCallback implements PaymentDialogHelper.Callback {
    public final MallProduct product;
    public final ShopFragment fragment;
    public final boolean giveGoods;

    public BuyDialogCallback(MallProduct product, ShopFragment fragment, boolean giveGoods) {
        this.product = product;
        this.fragment = fragment;
        this.giveGoods = giveGoods;
    }

    @Override
    public final void onQuantitySelected(int count) {
        // The discount price wins unless it is empty or 0: price "100", discount "80" and count 3
        // give 240.
        String price = TextUtils.isEmpty(product.getDiscountPrice()) || StringUtils.parseIntOrZero(product.getDiscountPrice()) == 0 ? product.getPrice() : product.getDiscountPrice();
        BalanceDialog.showBottom((BaseActivity) fragment.getActivity(), 2, StringUtils.parseIntOrZero(price) * count, new ShopFragment.BuyConfirmCallback(giveGoods, fragment, count, product));
    }
}
