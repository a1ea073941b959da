package unnamed;

import app.bottle.StringUtils;
import app.gift.MallFragment;

/**
 * The count picked on the mall page's buy dialog: the product's payment (its coins the price, or
 * the discount price, times the count), bought or, when given, sent to a user picked next.
 */
public final class BuyCallback implements BuyProductDialog.Callback {
    public final MallFragment fragment;
    public final MallData.Product product;
    public final boolean give;

    public BuyCallback(MallFragment fragment, MallData.Product product, boolean give) {
        this.fragment = fragment;
        this.product = product;
        this.give = give;
    }

    @Override
    public void onQuantitySelected(int count) {
        int discount = StringUtils.parseIntOrZero(product.getDiscountPrice());
        int coins = (discount != 0 ? discount : StringUtils.parseIntOrZero(product.getPrice())) * count;
        MallFragment.requestPayment(product, fragment, give, count, coins);
    }
}
