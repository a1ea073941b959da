/*
 * Handles the answer from the product purchase confirmation dialog. On a yes it either opens a
 * user picker to give the product away or sends a buy request to the server. On a no it just
 * closes the payment dialog. The callback supplies the fragment, the product and the give-away
 * choice, and the count is the quantity chosen.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import kotlin.jvm.functions.Function2;

import app.common.ReadTracker;
import app.common.RcApplication;

/**
 * Holds the dialog callback and the quantity needed when the Kotlin dialog reports the user's
 * choice.
 */
public final class BuyConfirmListener implements Function2 {
    public final ProductListFragment2.BuyDialogCallback callback;
    public final int count;

    public BuyConfirmListener(ProductListFragment2.BuyDialogCallback buyDialogCallback, int i) {
        this.callback = buyDialogCallback;
        this.count = i;
    }

    /**
     * The first argument is whether the user confirmed. The method always returns null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Boolean confirmed = (Boolean) obj;
        Integer integer = (Integer) obj2;
        ReadTracker.readCount = ~(i / 13);
        boolean booleanValue = confirmed;
        ProductListFragment2.BuyDialogCallback buyCallback = this.callback;
        if (booleanValue) {
            boolean z = buyCallback.giveAway;
            MallProduct mallProduct = buyCallback.product;
            ProductListFragment2 productListFragment2 = buyCallback.fragment;
            int num = this.count;
            // Give-away path: the payment dialog is closed before the recipient list opens, and
            // the product id and quantity travel with GiveAwayCallback.
            if (z) {
                int marker = ProductListFragment2.DEFAULT_POSITION;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                productListFragment2.payDialog.dismiss();
                int k = mallProduct.getId();
                String U = mallProduct.getName();
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                // The product name is passed to the user list along with the child fragment
                // manager.
                productListFragment2.loader.showUserList(productListFragment2.getChildFragmentManager(), new GiveAwayCallback(productListFragment2, num, k), U);
            } else {
                int k2 = mallProduct.getId();
                int marker = ProductListFragment2.DEFAULT_POSITION;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The request map starts with the action name and then gains the product id,
                // session token, user id and quantity.
                HashMap mapOf = MapUtil.singletonMap("action", "mall.buyProduct");
                mapOf.put("id", k2);
                mapOf.put("token", RcApplication.getInstance().getToken());
                mapOf.put("uid", RcApplication.getInstance().getUid());
                mapOf.put("num", num);
                // The buy path does not close the payment dialog here; BuyProductResultCallback
                // receives the response for this product id.
                HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, mapOf, new BuyProductResultCallback(productListFragment2, k2), 0, null);
            }
        } else {
            ProductListFragment2 productListFragment2 = buyCallback.fragment;
            int marker = ProductListFragment2.DEFAULT_POSITION;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            productListFragment2.payDialog.dismiss();
        }
        return null;
    }
}
