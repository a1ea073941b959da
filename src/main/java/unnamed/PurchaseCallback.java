/*
 * Handles the reply to a shop purchase. The loading indicator is hidden first, and only an HTTP
 * 200 body that ResponseChecker accepts closes the buy dialog. If the fragment's binding has
 * mineFlag set, it reloads that binding; otherwise it posts a RefreshEvent and passes the captured
 * product id and url to onPurchased.
 */
package unnamed;

import app.core.HttpClient;

import org.json.JSONObject;

import app.common.ReadTracker;

import app.mine.ShopFragment;

import unnamed.EventBus;

public final class PurchaseCallback implements HttpClient.ResponseCallback {
    public final ShopFragment fragment;
    public final int productId;
    public final String url;

    public PurchaseCallback(ShopFragment shopFragment, int i, String str) {
        this.fragment = shopFragment;
        this.productId = i;
        this.url = str;
    }

    @Override
    public final void onResponse(Object obj, int i, int i2, Object obj2) {
        String str = (String) obj;
        int marker = ShopFragment.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Hidden before the status check, so failures and non-200 replies also end the loading
        // state.
        CacheManager.hideLoading();
        if (i == 200) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (ResponseChecker.isSuccess(jSONObject)) {
                    this.fragment.buyProductDialogFragment.dismiss();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (((PurchaseState) this.fragment.binding).mineFlag) {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ((PurchaseState) this.fragment.binding).load();
                    } else {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        EventBus.getDefault().post(new RefreshEvent(this.fragment));
                        this.fragment.onPurchased(this.productId, this.url);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
