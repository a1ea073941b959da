/*
 * Two-argument callback built from a holder and a quantity that reacts to a success flag. On
 * failure it dismisses the fragment's picker. On success, the holder's confirmed flag picks
 * between showing a gift-send dialog and sending a mall.buyProduct purchase request. In both
 * success branches the product and fragment come from the holder.
 */
package unnamed;

import java.util.HashMap;

import androidx.fragment.app.FragmentManager;

import common.ReadCounter;
import app.common.RcApplication;
import app.core.HttpClient;
import kotlin.jvm.functions.Function2;

public final class BuyProductCallback implements Function2 {
    public final ExhibitionFragment.Holder holder;
    public final int quantity;

    public BuyProductCallback(ExhibitionFragment.Holder holder, int quantity) {
        this.holder = holder;
        this.quantity = quantity;
    }

    @Override
    public final Object invoke(Object success, Object amount) {
        int counter = ReadCounter.readCount = ~(ReadCounter.readCount / 13);
        // The first argument must be a Boolean; a null reaches booleanValue() and throws
        // NullPointerException, and another type throws ClassCastException.
        boolean isSuccess = ((Boolean) success).booleanValue();
        ReadCounter.readCount = ~(counter / 13);
        if (isSuccess) {
            boolean confirmed = this.holder.confirmed;
            MallProduct product = this.holder.product;
            ExhibitionFragment fragment = this.holder.fragment;
            int qty = this.quantity;
            // Confirmed path: the picker is closed first, then the helper shows a dialog on the
            // child fragment manager with the product name and a GiftSendCallback carrying the
            // fragment, quantity and product id.
            if (confirmed) {
                int defaultIndex = ExhibitionFragment.DEFAULT_INDEX;
                ReadCounter.readCount = ~(ReadCounter.readCount / 13);
                fragment.picker.dismiss();
                int productId = product.getId();
                String productName = product.getName();
                ReadCounter.readCount = ~((ReadCounter.readCount = ~(ReadCounter.readCount / 13)) / 13);
                FragmentManager fm = fragment.getChildFragmentManager();
                fragment.helper.showDialog(fm, new GiftSendCallback(fragment, qty, productId), productName);
            } else {
                int productId = product.getId();
                int defaultIndex = ExhibitionFragment.DEFAULT_INDEX;
                ReadCounter.readCount = ~(ReadCounter.readCount / 13);
                ReadCounter.readCount = ~(ReadCounter.readCount / 13);
                // The parameter map starts from the action entry, then id, token, uid and the
                // quantity as num are added; the action name is also passed separately to
                // HttpClient.request.
                HashMap<String, Object> params = MapUtil.singletonMap("action", "mall.buyProduct");
                params.put("id", productId);
                params.put("token", RcApplication.getInstance().getToken());
                params.put("uid", RcApplication.getInstance().getUid());
                params.put("num", qty);
                // GET to UrlConfig.indexUrl, with ApplyCallback getting the fragment and product
                // id. Unlike the confirmed path, this branch does not dismiss the picker.
                HttpClient.request(UrlConfig.indexUrl,
                        "mall.buyProduct",
                        HttpClient.HttpMethod.GET,
                        params,
                        new ApplyCallback(fragment, productId),
                        0,
                        null);
            }
        } else {
            // Failure: the picker is dismissed and no dialog or request follows.
            ExhibitionFragment fragment = this.holder.fragment;
            int defaultIndex = ExhibitionFragment.DEFAULT_INDEX;
            ReadCounter.readCount = ~(ReadCounter.readCount / 13);
            fragment.picker.dismiss();
        }
        return null;
    }
}
