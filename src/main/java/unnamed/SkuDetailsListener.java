package unnamed;

import android.util.Log;

import app.bottle.ReportManager;
import app.common.ReadTracker;

import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the product-details result, copies name, price and details into the presenter's cart
 * items, then notifies every registered callback.
 */
public final class SkuDetailsListener implements SkuDetailsCallback {

    public final PurchaseOwner presenter;

    public SkuDetailsListener(PurchaseOwner presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, ArrayList arrayList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.i("PN", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        PurchaseOwner purchaseOwner = this.presenter;
        // Response code 0 is success. Any other code sends null to every listener and reports the
        // code and debug message.
        if (responseCode == 0) {
            // A successful response can still carry a null list. Listeners then receive null here,
            // and receive the unchanged skuDetailsList below.
            if (arrayList == null) {
                Log.i("PN", "onSkuDetailsResponse: null SkuDetails list");
                ReportManager.reportLog("pay_fail", "onSkuDetailsResponse: null SkuDetails list");
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Iterator it = purchaseOwner.listeners.iterator();
                while (it.hasNext()) {
                    ((PurchaseOwner.PurchaseCallback) it.next()).onProductsLoaded(null);
                }
            } else {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each cart item takes the first entry whose productId matches. Items with no
                // match keep their earlier name, price and details.
                for (CartItem cartItem : purchaseOwner.skuDetailsList) {
                    Iterator iterator = arrayList.iterator();
                    Object match;
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                        if (Intrinsics.areEqual(((SkuInfo) match).json.optString("productId"), cartItem.productId)) {
                            break;
                        }
                    }
                    SkuInfo skuInfo = (SkuInfo) match;
                    if (skuInfo != null) {
                        cartItem.productName = skuInfo.json.optString("description");
                        cartItem.productPrice = skuInfo.json.optString("price");
                        cartItem.sku = skuInfo;
                    }
                }
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Runs after both success branches, so with a null list each listener has already
            // received null once.
            for (PurchaseOwner.PurchaseCallback callback : purchaseOwner.listeners) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                callback.onProductsLoaded(purchaseOwner.skuDetailsList);
            }
            return;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (PurchaseOwner.PurchaseCallback callback : purchaseOwner.listeners) {
            callback.onProductsLoaded(null);
        }
        ReportManager.reportLog("pay_fail", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
    }
}
