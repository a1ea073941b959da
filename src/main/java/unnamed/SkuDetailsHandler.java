/*
 * Billing callback that merges queried subscription SKU details into SubscriptionManager state.
 * For each returned SkuDetails it finds the pending Product with the same id and copies the
 * formatted price. For multi-month plans it also sets a whole-unit monthly price, and it caches
 * every SkuDetails by SKU. A failed response or null list is reported as a pay_fail log. Whatever
 * the outcome, the product list is then posted to purchasesLiveData, so observers always receive
 * an update.
 */
package unnamed;

import android.util.Log;

import app.bottle.ReportManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.common.ReadTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final SubscriptionManager manager;

    public SkuDetailsHandler(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    @Override
    public final void onSkuDetailsResponse(BillingResult billingResult, List skuList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager subscriptionManager = this.manager;
        Intrinsics.checkNotNullParameter(subscriptionManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
        Log.i("SubManager", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        // products is the manager's own list, changed in place; postValue later publishes that
        // same object.
        ArrayList products = subscriptionManager.pendingOrders;
        // 0 is BillingResponseCode.OK; any other code skips merging and is only reported.
        if (responseCode == 0) {
            if (skuList == null) {
                ReportManager.reportLog("pay_fail", "onSkuDetailsResponse subs: null SkuDetails list");
            } else {
                Iterator it = skuList.iterator();
                while (it.hasNext()) {
                    SkuDetails skuInfo = (SkuDetails) it.next();
                    // Linear search where the first product with a matching id wins; SKUs with no
                    // matching product are still cached below.
                    Iterator productIterator = products.iterator();
                    Product product = null;
                    while (productIterator.hasNext()) {
                        Object next = productIterator.next();
                        if (Intrinsics.areEqual(((Product) next).productId, skuInfo.getSku())) {
                            product = (Product) next;
                            break;
                        }
                    }
                    if (product != null) {
                        product.price = skuInfo.getPrice();
                        if (product.months > 1) {
                            // Micros per month in whole units, e.g. 59,990,000,000 micros over 12
                            // months gives 59,990,000,000 / 12,000,000 = 4,999 after truncation.
                            long perUnit = skuInfo.getPriceAmountMicros() / (((long) product.months) * 1000000);
                            // Above 100,000 units the price shows in thousands with K, e.g.
                            // 250,000 gives "250K" and 150,999 truncates to "150K"; single-month
                            // products keep their old pricePerUnit.
                            if (perUnit > 100000) {
                                product.pricePerUnit = (perUnit / 1000) + "K";
                            } else {
                                product.pricePerUnit = String.valueOf(perUnit);
                            }
                        }
                    }
                    String sku = skuInfo.getSku();
                    Intrinsics.checkNotNullExpressionValue(sku, "it.sku");
                    subscriptionManager.skuDetailsMap.put(sku, skuInfo);
                }
            }
        } else {
            ReportManager.reportLog("pay_fail", "onSkuDetailsResponse subs: " + responseCode + " " + debugMessage);
        }
        // postValue hands the list to the main thread, so this callback may run on any thread.
        subscriptionManager.purchasesLiveData.postValue(products);
    }
}
