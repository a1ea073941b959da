package unnamed;

import androidx.lifecycle.Observer;

import java.util.List;

import app.ui.VipPurchaseActivity;

/**
 * Shows the subscriptions the store can sell on the VIP screen and selects the first one.
 */
public final class PurchasesObserver implements Observer<List<Product>> {
    public final VipPurchaseActivity activity;

    public PurchasesObserver(VipPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Product> products) {
        activity.productAdapter.setItems(products);
        if (products != null && !products.isEmpty()) {
            activity.onItemClick(activity.productAdapter, null, VipPurchaseActivity.DEFAULT_INDEX);
        }
    }
}
