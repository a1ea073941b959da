/*
 * Handles plain item events from the adapter. A click stores the product as the view model's
 * selection and opens the buy dialog for it in buy mode, with gifting off. A toggle parses the
 * product's gid into an id and sends a use request through ShopFragment.useProduct. That request
 * carries the new switch state and whether the shop has type 0.
 */
package app.mine;

import app.common.ReadTracker;

import unnamed.MallProduct;
import unnamed.PurchaseState;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSelectListener implements RecordAdapter.ItemListener {

    public final ShopFragment fragment;

    public ProductSelectListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final void onItemClick(MallProduct data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ShopFragment shopFragment = this.fragment;
        PurchaseState purchaseState = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        purchaseState.selectedProduct = data;
        PurchaseState purchaseState2 = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The selection is read back from the view model, so a null click argument leaves the
        // selection null and opens no dialog.
        MallProduct mallProduct = purchaseState2.selectedProduct;
        if (mallProduct != null) {
            ReadTracker.readCount = ~(counter / 13);
            shopFragment.showBuyProductDialog(mallProduct, false);
        }
    }

    @Override
    public final void onItemToggle(MallProduct data, boolean isNewMode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String gid = data.getGid();
        Intrinsics.checkNotNullExpressionValue(gid, "data.gid");
        // gid must be a decimal integer, for example "42" becomes 42. Otherwise Integer.parseInt
        // throws NumberFormatException before any request is sent.
        int productId = Integer.parseInt(gid);
        String urlResource = data.getUrl_resource();
        Intrinsics.checkNotNullExpressionValue(urlResource, "data.url_resource");
        ShopFragment shopFragment = this.fragment;
        PurchaseState purchaseState = (PurchaseState) ShopFragment.getShopViewModel(shopFragment);
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only shopType 0 passes true as useProduct's dualMode argument; every other type,
        // including -1, passes false.
        boolean isDefaultShop = purchaseState.shopType == 0;
        ReadTracker.readCount = ~(counter / 13);
        shopFragment.useProduct(urlResource, isNewMode, isDefaultShop, productId);
    }
}
