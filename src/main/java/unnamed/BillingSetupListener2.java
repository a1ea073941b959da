/*
 * Handles the result of connecting a Play Billing client on behalf of a SubscriptionManager. When
 * setup succeeds, it starts two async queries on the manager's billing client: current
 * subscription purchases, and details for the manager's subscribed SKUs, each answered by its own
 * callback object. On any other response code, it publishes the manager's pending orders to its
 * purchases LiveData and reports a pay_fail log. A lost connection is only logged.
 */
package unnamed;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import app.bottle.ReportManager;

import java.util.ArrayList;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener2 implements BillingClientStateListener {
    public final SubscriptionManager manager;

    public BillingSetupListener2(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Each of these lines rewrites the static ReadTracker.readCount from its own value;
        // nothing in this class reads it back.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Log.i("SubManager", "onBillingSetupFinished: " + responseCode + ' ' + debugMessage);
        SubscriptionManager subscriptionManager = this.manager;
        // 0 is BillingClient's OK response code; every other code takes the failure path below.
        if (responseCode == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            subscriptionManager.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Log.i("SubManager", "queryPurchases");
            DelegatingCallbacks callbacks = new DelegatingCallbacks(subscriptionManager);
            BillingClient billingClient = subscriptionManager.billingClient;
            billingClient.queryPurchasesAsync("subs", callbacks);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setType("subs");
            // The SKU list is copied into a new ArrayList, so the params hold their own list, not
            // the manager's set.
            builder.setSkusList(new ArrayList<>(subscriptionManager.subscribedSkus));
            SkuDetailsParams params = builder.build();
            if (billingClient != null) {
                billingClient.querySkuDetailsAsync(params, new SkuDetailsHandler(subscriptionManager));
            }
            return;
        }
        subscriptionManager.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // postValue hands the value to the main thread for observers, so this call may run from
        // whichever thread delivers the billing callback.
        subscriptionManager.purchasesLiveData.postValue((java.util.List) subscriptionManager.pendingOrders);
        ReportManager.reportLog("pay_fail", "onBillingSetupFinished subs: " + responseCode + ' ' + debugMessage);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // No reconnect is attempted here; the disconnect is only logged.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Log.i("SubManager", "onBillingServiceDisconnected");
    }
}
