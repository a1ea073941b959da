/*
 * Branches on the balance check's result and on the parent purchase callback's give-away flag,
 * with the quantity fixed at construction; every branch returns null.
 */
package unnamed;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;

import app.common.RcApplication;
import app.core.HttpClient;

/**
 * The balance check of MallProductFragment4's purchase: when it passes, a gift opens the user list
 * (SendProductCallback gives the product) and a purchase sends "mall.buyProduct"; when it fails,
 * the quantity picker closes.
 */
public final class ExchangeBalanceCallback implements Function2<Boolean, Integer, Void> {
    public final MallProductFragment4.PurchaseCallback parent;
    public final int quantity;

    public ExchangeBalanceCallback(MallProductFragment4.PurchaseCallback parent, int quantity) {
        this.parent = parent;
        this.quantity = quantity;
    }

    @Override
    public Void invoke(Boolean enough, Integer balance) {
        MallProductFragment4 fragment = parent.fragment;
        MallProduct product = parent.product;
        // Checked first, so a shortfall closes the picker whether the user meant to buy or to
        // give.
        if (!enough) {
            fragment.paymentManager.dismiss();
        } else if (parent.giveAway) {
            // The picker closes before the user list opens; SendProductCallback gets this quantity
            // and the product id.
            fragment.paymentManager.dismiss();
            fragment.statsTracker.showDialog(fragment.getChildFragmentManager(), new SendProductCallback(fragment, quantity, product.getId()), product.getRemark());
        } else {
            // The action is also HttpClient.request's second argument; token and uid come from the
            // application when this runs.
            HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.buyProduct");
            params.put("id", product.getId());
            params.put("token", RcApplication.getInstance().getToken());
            params.put("uid", RcApplication.getInstance().getUid());
            params.put("num", quantity);
            // The loading indicator shows before the GET request; BuyProductResultCallback gets
            // its answer with the product id.
            CacheManager.showLoading(fragment.getActivity());
            HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, params, new BuyProductResultCallback(fragment, product.getId()), 0, null);
        }
        return null;
    }
}
