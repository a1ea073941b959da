/*
 * Handles the answer from a step in the mall purchase flow, holding the parent PurchaseCallback
 * and the chosen quantity. A false first argument only closes the payment dialog. A true one takes
 * one of two paths: if the parent's showBalance flag is set, it opens the fragment's loading
 * dialog with a SendProductCallback; otherwise it sends a mall.buyProduct GET request whose reply
 * goes to BuyProductResultCallback.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class BuyProductCallback2 implements Function2<Boolean, Integer, Void> {
    public final MallProductFragment2.PurchaseCallback parent;
    public final int quantity;

    public BuyProductCallback2(MallProductFragment2.PurchaseCallback parent, int quantity) {
        super();
        this.parent = parent;
        this.quantity = quantity;
    }

    @Override
    public Void invoke(Boolean aBoolean, Integer integer) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProductFragment2.PurchaseCallback amountCallback = parent;
        if (aBoolean) {
            MallProductFragment2 fragment = amountCallback.fragment;
            final MallProduct itemData = amountCallback.product;
            if (amountCallback.showBalance) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                fragment.paymentManager.dismiss();
                int id = itemData.getId();
                String remark = itemData.getRemark();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The payment dialog is dismissed first. Then the product id and quantity go to
                // SendProductCallback, and the product remark is passed to the dialog with it.
                fragment.loadingDialog.showDialog(fragment.getChildFragmentManager(), new SendProductCallback(fragment, quantity, id), remark);
            } else {
                int id = itemData.getId();
                String name = itemData.getName();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Request parameters are the action, product id, session token, user id and the
                // quantity as num. For example, product 7 bought 3 times sends id 7 and num 3.
                HashMap map = MapUtil.singletonMap("action", "mall.buyProduct");
                map.put("id", id);
                map.put("token", RcApplication.getInstance().getToken());
                map.put("uid", RcApplication.getInstance().getUid());
                map.put("num", quantity);
                // The loading indicator is shown before the request is started.
                CacheManager.showLoading(fragment.getActivity());
                HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, map, new BuyProductResultCallback(fragment, id, name), 0, null);
            }
        } else {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            amountCallback.fragment.paymentManager.dismiss();
        }

        return null;
    }
}
