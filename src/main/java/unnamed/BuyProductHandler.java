/*
 * Handles the two-argument result of a purchase prompt for one mall product. When the first
 * argument is true, it shows a loading indicator on the fragment's activity. It then sends a GET
 * request for "mall.buyProduct" carrying the product id, the session token and uid, and the
 * quantity fixed at construction. A CourtingResponseHandler built from the same fragment and
 * product receives the reply. When the argument is false, it dismisses the fragment's payer
 * instead, and in both cases it returns null.
 */
package unnamed;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;
import kotlin.jvm.functions.Function2;

public final class BuyProductHandler implements Function2 {
    public final MallProductFragment.PurchaseCallback state;
    public final int quantity;

    public BuyProductHandler(MallProductFragment.PurchaseCallback request, int i) {
        this.state = request;
        this.quantity = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The casts require a Boolean and an Integer, and a null first argument fails at
        // booleanValue() with a NullPointerException.
        Boolean bool = (Boolean) obj;
        Integer num = (Integer) obj2;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MallProductFragment.PurchaseCallback request = this.state;
        if (bool.booleanValue()) {
            MallProductFragment mallProductFragment = request.fragment;
            int defaultIndex = MallProductFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            mallProductFragment.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            CacheManager.showLoading(mallProductFragment.getActivity());
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("action", "mall.buyProduct");
            MallProduct mallProduct = request.product;
            hashMap.put("id", mallProduct.getId());
            hashMap.put("token", RcApplication.getInstance().getToken());
            hashMap.put("uid", RcApplication.getInstance().getUid());
            hashMap.put("num", this.quantity);
            HttpClient.request(UrlConfig.indexUrl, "mall.buyProduct", HttpClient.HttpMethod.GET, hashMap, new CourtingResponseHandler(mallProductFragment, mallProduct), 0, null);
        } else {
            MallProductFragment mallProductFragment2 = request.fragment;
            int defaultIndex2 = MallProductFragment.DEFAULT_INDEX;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            mallProductFragment2.payer.dismiss();
        }
        return null;
    }
}
