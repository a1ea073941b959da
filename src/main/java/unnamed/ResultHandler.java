/*
 * Two-argument callback finishing a mall purchase for the quantity fixed at construction, driven
 * by a Boolean confirmation. On cancel it dismisses the fragment's payment dialog. On confirm with
 * giveAway set it dismisses that dialog and opens a give-away dialog for the product; otherwise it
 * sends a mall.buyProduct GET with product id, token, uid and quantity, answered by
 * BuyProductResultCallback.
 */
package unnamed;

import java.util.HashMap;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import kotlin.jvm.functions.Function2;

public final class ResultHandler implements Function2 {
    public final MallProductFragment3.PurchaseCallback owner;
    public final int quantity;

    public ResultHandler(MallProductFragment3.PurchaseCallback callback, int i) {
        this.owner = callback;
        this.quantity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both arguments are cast, so other types throw ClassCastException, and a null Boolean
        // throws NullPointerException when unboxed below.
        Boolean confirmed = (Boolean) obj;
        Integer count = (Integer) obj2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        boolean booleanValue = confirmed;
        MallProductFragment3.PurchaseCallback callback = this.owner;
        if (booleanValue) {
            boolean giveAway = callback.giveAway;
            MallProduct product = callback.product;
            MallProductFragment3 fragment = callback.fragment;
            int num = this.quantity;
            if (giveAway) {
                int position = MallProductFragment3.DEFAULT_POSITION;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Dismissed before the give-away dialog opens, so the two are not shown together.
                fragment.paymentDialogHelper.dismiss();
                int productId = product.getProductId();
                String productName = product.getProductName();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // GiveAwayCallback receives the quantity and product id; the product name goes to
                // the dialog.
                fragment.repository.showDialog(fragment.getChildFragmentManager(), new GiveAwayCallback(fragment, num, productId), productName);
            } else {
                int productId = product.getProductId();
                int position = MallProductFragment3.DEFAULT_POSITION;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Starts as a HashMap holding the action key; the puts below add the rest.
                HashMap map = MapUtil.singletonMap("action", "mall.buyProduct");
                map.put("id", productId);
                // Token and uid are read from the application when the request is built.
                map.put("token", RcApplication.getInstance().getToken());
                map.put("uid", RcApplication.getInstance().getUid());
                map.put("num", num);
                // getActivity returns null while the fragment is detached.
                CacheManager.attach(fragment.getActivity());
                HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, map, new BuyProductResultCallback(fragment, productId), 0, null);
            }
        } else {
            // Cancel path: only the payment dialog is dismissed and no request is sent.
            MallProductFragment3 fragment = callback.fragment;
            int position = MallProductFragment3.DEFAULT_POSITION;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            fragment.paymentDialogHelper.dismiss();
        }
        return null;
    }
}
