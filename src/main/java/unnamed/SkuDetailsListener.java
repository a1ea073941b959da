/*
 * Handles the billing library's answer to a SKU details query. On success it copies each returned
 * SkuDetails' description, price and object onto the matching CartItem in BillingManager's
 * skuDetailsList, then notifies every registered listener with that list. On failure it notifies
 * the listeners with null and reports the code and message as pay_fail. Each response is logged
 * under the PN tag.
 */
package unnamed;

import android.util.Log;

import app.bottle.ReportManager;
import app.common.ReadTracker;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

    public final BillingManager presenter;

    public SkuDetailsListener(BillingManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List arrayList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.i("PN", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        BillingManager purchaseOwner = this.presenter;
        // 0 is BillingResponseCode.OK in the Play Billing library.
        if (responseCode == 0) {
            // A success with a null list is reported as pay_fail and listeners get null here.
            // Execution then falls through to the shared notification below, so each listener is
            // also called with the unchanged skuDetailsList.
            if (arrayList == null) {
                Log.i("PN", "onSkuDetailsResponse: null SkuDetails list");
                ReportManager.reportLog("pay_fail", "onSkuDetailsResponse: null SkuDetails list");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Iterator it = purchaseOwner.listeners.iterator();
                while (it.hasNext()) {
                    ((BillingManager.ChatRoomManager) it.next()).onProductsLoaded(null);
                }
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // For each cart item, the first SkuDetails whose getSku equals its productId wins.
                // Items with no match keep their earlier name, price and sku, and returned details
                // matching no item are ignored. For example, with items p1 and p2 and details only
                // for p2, only p2 is updated.
                for (CartItem cartItem : purchaseOwner.skuDetailsList) {
                    Iterator iterator = arrayList.iterator();
                    Object match;
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                        if (Intrinsics.areEqual(((SkuDetails) match).getSku(), cartItem.productId)) {
                            break;
                        }
                    }
                    SkuDetails skuInfo = (SkuDetails) match;
                    if (skuInfo != null) {
                        cartItem.productName = skuInfo.getDescription();
                        cartItem.productPrice = skuInfo.getPrice();
                        cartItem.sku = skuInfo;
                    }
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Every listener receives the same list instance that was just updated in place.
            for (BillingManager.ChatRoomManager callback : purchaseOwner.listeners) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                callback.onProductsLoaded(purchaseOwner.skuDetailsList);
            }
            return;
        }
        // Any non-zero response code ends here, and listeners learn of it only through the null
        // argument.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (BillingManager.ChatRoomManager callback : purchaseOwner.listeners) {
            callback.onProductsLoaded(null);
        }
        // The report is sent after the listeners have been notified.
        ReportManager.reportLog("pay_fail", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
    }
}
