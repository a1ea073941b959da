/*
 * Handles the server's reply to a purchase receipt check. For HTTP code 200 the body is parsed as
 * JSON, and response_data.complete_status decides the outcome. Status 1 notifies every registered
 * purchase callback, completes the purchase through the owner and returns. Every other path
 * (another status, missing fields, bad JSON, a non-200 code or code 0) shows a toast and reports a
 * pay_fail log with an error code, the message and the transaction details.
 */
package unnamed;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;

import app.core.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import app.bottle.ReportManager;

public final class ReceiptVerifyCallback implements HttpClient.RequestCallback {
    public final BillingManager owner;
    public final PurchaseItem purchase;
    public final TransactionInfo transaction;

    public ReceiptVerifyCallback(BillingManager billingManager, PurchaseItem purchaseItem, TransactionInfo transactionInfo) {
        this.owner = billingManager;
        this.purchase = purchaseItem;
        this.transaction = transactionInfo;
    }

    @Override
    public final void onResponse(Object response, int code, int sub, Object error) {

        String content = (String) response;

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BillingManager billingManager = this.owner;

        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        PurchaseItem purchaseItem = this.purchase;
        Intrinsics.checkNotNullParameter(purchaseItem, "$purchase");
        TransactionInfo transactionInfo = this.transaction;
        Intrinsics.checkNotNullParameter(transactionInfo, "$transactionInfo");
        // Stays 1 for code 0, becomes 2 for any other non-200 code, and becomes 3 for a 200 reply
        // that did not complete.
        int errorCode = 1;
        if (code == 0) {
            // Code 0 keeps the content as the message; a null content throws here.
            Intrinsics.checkNotNullExpressionValue(content, "content");
        } else if (code != 200) {
            content = TokenMgr.format("http(", code, ')');
            errorCode = 2;
        } else {
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("response_data")) {
                    JSONObject responseData = json.getJSONObject("response_data");
                    if (responseData.has("complete_status")) {
                        // The code variable is reused for the status; a missing status becomes -1,
                        // which matches no branch below and falls through to the failure path.
                        code = responseData.getInt("complete_status");
                    } else {
                        code = -1;
                    }

                    if (code != 0) {
                        if (code == 1) {
                            // Callbacks run before completePurchase, and the return skips the
                            // failure toast and the report.
                            for (BillingManager.PurchaseCallback callback : billingManager.callbacks) {
                                callback.onPurchaseCompleted();
                            }
                            billingManager.completePurchase(purchaseItem);
                            return;
                        }
                        // Statuses 2 and 4 each show their own toast; other values such as 3 or -1
                        // show none here.
                        if (code != 2) {
                            if (code == 4) {
                                ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hn));
                            }
                        } else {
                            ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.ho));
                        }
                    } else {
                        ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hl));
                    }
                }
            } catch (JSONException e) {
                // A parse error is only printed, and the flow continues to the failure path with
                // errorCode 3.
                e.printStackTrace();
            }
            // Reached by any 200 reply not returned above, including one without response_data.
            content = "server(" + content + ")";
            errorCode = 3;
        }

        // Shown on every failure path, so a status 0, 2 or 4 reply shows two toasts.
        ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hl));
        JSONObject info = new JSONObject();
        // A failed put is only printed; info keeps whatever was added before the failure.
        try {
            info.put("uid", RcApplication.getInstance().getUid());
            info.put("signture", transactionInfo.getSignature());
            info.put("signture_data", transactionInfo.getSignatureData());
            info.put("transaction_id", transactionInfo.getTransactionId());
            info.put("product_id", transactionInfo.getProductId());
            info.put("tradeId", transactionInfo.getTradeId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // E.g. "getReceipt, errorCode:3, errMsg:server({...}), info:{...}".
        String detail = "getReceipt, errorCode:" + errorCode + ", errMsg:" + content + ", info:" + info;
        ReportManager.reportLog("pay_fail", "receipt_verify_fail " + detail);
    }
}
