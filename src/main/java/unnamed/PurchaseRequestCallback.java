package unnamed;

import com.google.gson.JsonObject;

import app.core.ResponseParser;
import app.ui.BaseActivity;

/**
 * Starts the store's subscription flow once the server has opened an order for it; the order (its
 * tradeId and test flag) goes with the purchase as its profile id, and a subscription it replaces
 * as oldSku. A failed order ends the wait with status 1.
 */
public final class PurchaseRequestCallback extends ResponseParser<ApiResponse<JsonObject>> {
    public final BaseActivity activity;
    public final SubscriptionManager manager;
    public final String productId;
    public final String account;

    public PurchaseRequestCallback(BaseActivity activity, SubscriptionManager manager, String productId, String account) {
        this.activity = activity;
        this.manager = manager;
        this.productId = productId;
        this.account = account;
    }

    @Override
    public void onSuccess(ApiResponse<JsonObject> response, int code, int requestCode, Object tag) {
        JsonObject order = response.data;
        if (order == null) {
            manager.billingStatus.postValue(1);
            return;
        }
        String oldSku = order.has("oldSku") ? order.get("oldSku").getAsString() : null;
        manager.launchSubscription(activity, productId, account, order.toString(), oldSku);
    }

    @Override
    public void onError(int code, int statusCode, Object extra, String errorMsg) {
        manager.billingStatus.postValue(1);
    }
}
