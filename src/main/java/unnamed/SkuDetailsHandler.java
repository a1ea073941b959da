package unnamed;

import android.util.Log;

import app.bottle.ReportManager;

import com.android.billingclient.api.BillingResult;

import app.common.ReadTracker;

import java.util.ArrayList;
import java.util.Iterator;

public final class SkuDetailsHandler implements SkuResponseListener {
    public final SubscriptionManager manager;

    public SkuDetailsHandler(SubscriptionManager subscriptionManager) {
        this.manager = subscriptionManager;
    }

    @Override
    public final void onResponse(BillingResult billingResult, ArrayList skuList) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager subscriptionManager = this.manager;
        NullChecks.checkParameter(subscriptionManager, "this$0");
        NullChecks.checkParameter(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        NullChecks.checkValue(debugMessage, "billingResult.debugMessage");
        Log.i("SubManager", "onSkuDetailsResponse: " + responseCode + " " + debugMessage);
        ArrayList products = subscriptionManager.products;
        if (responseCode == 0) {
            if (skuList == null) {
                ReportManager.reportLog("pay_fail", "onSkuDetailsResponse subs: null SkuDetails list");
            } else {
                Iterator it = skuList.iterator();
                while (it.hasNext()) {
                    SkuInfo skuInfo = (SkuInfo) it.next();
                    Iterator productIterator = products.iterator();
                    Product product = null;
                    while (productIterator.hasNext()) {
                        Object next = productIterator.next();
                        if (NullChecks.areEqual(((Product) next).productId, skuInfo.json.optString("productId"))) {
                            product = (Product) next;
                            break;
                        }
                    }
                    if (product != null) {
                        product.price = skuInfo.json.optString("price");
                        if (product.months > 1) {
                            long perUnit = skuInfo.json.optLong("price_amount_micros") / (((long) product.months) * 1000000);
                            if (perUnit > 100000) {
                                product.pricePerUnit = (perUnit / 1000) + "K";
                            } else {
                                product.pricePerUnit = String.valueOf(perUnit);
                            }
                        }
                    }
                    String sku = skuInfo.json.optString("productId");
                    NullChecks.checkValue(sku, "it.sku");
                    subscriptionManager.skuDetailsMap.put(sku, skuInfo);
                }
            }
        } else {
            ReportManager.reportLog("pay_fail", "onSkuDetailsResponse subs: " + responseCode + " " + debugMessage);
        }
        subscriptionManager.productsLiveData.update(products);
    }
}
