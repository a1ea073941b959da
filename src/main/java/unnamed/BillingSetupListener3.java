/*
 * Handles connection callbacks of the Play Billing client for its owning BillingManager. When
 * setup finishes with response code 0, it starts an async query of owned in-app purchases, tells
 * every listener it is connected, then asks for SKU details of the manager's productIds and routes
 * them to a SkuDetailsListener. Any other code tells every listener it is disconnected and reports
 * a pay_fail log. A service disconnect is only logged.
 */
package unnamed;

import android.util.Log;

import app.bottle.ReportManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener3 implements BillingSetupListener {
    /**
     * Manager whose billingClient, listeners and productIds the callbacks read; it is fixed at
     * construction.
     */
    public final BillingManager owner;

    public BillingSetupListener3(BillingManager billingManager) {
        this.owner = billingManager;
    }

    @Override
    public final void onBillingServiceDisconnected() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Log.i("PN", "onBillingServiceDisconnected");
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.i("PN", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
        BillingManager billingManager = this.owner;
        // Code 0 is the Play Billing OK code; every other code, such as an unavailable service,
        // takes the failure path below.
        if (responseCode == 0) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            BillingClient billingClient = billingManager.billingClient;
            // With no client on the manager the purchase query is skipped, yet listeners are still
            // notified.
            if (billingClient != null) {
                // Purchases reach saveAndVerify only for an OK query result; other results are
                // dropped without a log.
                billingClient.queryPurchasesAsync("inapp", (result, purchases) -> { if (result.getResponseCode() == 0) billingManager.saveAndVerify(purchases); });
            }
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);

            // The purchase query is asynchronous, so listeners may get onConnected before
            // saveAndVerify has run.
            for (BillingManager.ChatRoomManager purchaseCallback : billingManager.listeners) {
                purchaseCallback.onConnected();
            }
            Log.i("PN", "querySkuDetails");
            SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
            builder.setType("inapp");
            ArrayList<String> skuList = billingManager.productIds;
            builder.setSkusList(new ArrayList<>(skuList));
            builder.build();
            BillingClient billingClient2 = billingManager.billingClient;
            if (billingClient2 != null) {
                SkuDetailsParams.Builder paramsBuilder = SkuDetailsParams.newBuilder();
                paramsBuilder.setType("inapp");
                // The list is copied so the params don't share the manager's productIds list.
                paramsBuilder.setSkusList(new ArrayList<>(skuList));
                billingClient2.querySkuDetailsAsync(paramsBuilder.build(), new SkuDetailsListener(billingManager));
                return;
            }
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        for (BillingManager.ChatRoomManager purchaseCallback : this.owner.listeners) {
            purchaseCallback.onDisconnected();
        }
        ReportManager.reportLog("pay_fail", "onBillingSetupFinished: " + responseCode + " " + debugMessage);
    }
}
