/*
 * Reports a VIP purchase reply to a SubscriptionManager by posting 0 to billingStatus on success
 * and 1 on error.
 */
package shop;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.SubscriptionManager;

public final class VipPurchaseCallback extends ResponseParser<ApiResponse<Object>> {

    public final SubscriptionManager presenter;

    public VipPurchaseCallback(SubscriptionManager billingPresenter) {
        this.presenter = billingPresenter;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager SUBS = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The response is not read: any reply that reaches onSuccess posts 0.
        Integer status = 0;
        SUBS.billingStatus.postValue(status);
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SubscriptionManager SUBS = this.presenter;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The error codes and message are dropped; observers only see the value 1.
        Integer status = 1;
        SUBS.billingStatus.postValue(status);
    }
}
