/*
 * Loads the product catalogue for a SubscriptionManager. parse handles the raw OkHttp response: it
 * empties pendingOrders and subscribedSkus, lets the base parser build the ApiResponse, and
 * refills both lists from a successful reply. onSuccess starts the billing client connection with
 * a BillingSetupListener2, and onError posts an empty list to purchasesLiveData.
 */
package shop;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import org.json.JSONException;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.BillingSetupListener2;
import okhttp3.Response;
import unnamed.Product;
import unnamed.SubscriptionManager;

public final class ProductLoadCallback extends ResponseParser<ApiResponse<List<Product>>> {

    public final SubscriptionManager presenter;

    public ProductLoadCallback(SubscriptionManager subscriptionPresenter) {
        this.presenter = subscriptionPresenter;
    }

    @Override
    public final void onSuccess(ApiResponse<List<Product>> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager subscriptionPresenter = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The response is not read here; any reply that reaches onSuccess starts the connection.
        subscriptionPresenter.billingClient.startConnection(new BillingSetupListener2(subscriptionPresenter));
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager subscriptionPresenter = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // An error leaves purchasesLiveData holding an empty list rather than its last value.
        subscriptionPresenter.purchasesLiveData.postValue(new ArrayList<>());
    }

    // Clears the cached products before parsing and refills them from a successful response.
    @Override
    public final ApiResponse<List<Product>> parse(Response httpResponse) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager BILLING = this.presenter;
        // Both lists are emptied before super.parse, so a parse exception or an unsuccessful reply
        // leaves them empty instead of holding the last catalogue.
        BILLING.pendingOrders.clear();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ArrayList<String> SET = BILLING.subscribedSkus;
        SET.clear();

        ApiResponse<List<Product>> RESPONSE = super.parse(httpResponse);

        if (RESPONSE.isSuccess()) {
            List<Product> PRODUCT_LIST = RESPONSE.data;
            if (PRODUCT_LIST != null) {
                for (Product product : PRODUCT_LIST) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Both lists grow in the same loop, so entry i of subscribedSkus is the
                    // productId of pendingOrders entry i; a null product list leaves both empty.
                    SET.add(product.productId);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    BILLING.pendingOrders.add(product);
                }
            }
        }

        return RESPONSE;
    }
}
