/*
 * Handles the server's answer to a subscription receipt check. The second argument, i, is the HTTP
 * status: 0 uses the content as error text (code 1), any other non-200 gives "http(i)" (code 2),
 * and a 200 reply is read through response_data.complete_status. Status 703 ends silently. Status
 * 1 shows a success toast and acknowledges the purchase with the billing client. Every other path
 * falls through to a failure toast and a "pay_fail" report, which carries the error code, the
 * message and a JSON summary of the user and transaction.
 */
package unnamed;

import app.bottle.ReportManager;

import app.common.RcApplication;
import app.common.ReadTracker;

import app.core.HttpClient;

import com.ysl.talk.R;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseVerifyCallback implements HttpClient.RequestCallback {
    public final Purchase purchase;
    public final SubscriptionManager manager;
    public final TransactionInfo transactionInfo;

    public PurchaseVerifyCallback(Purchase purchase, SubscriptionManager manager, TransactionInfo transactionInfo) {
        this.purchase = purchase;
        this.manager = manager;
        this.transactionInfo = transactionInfo;
    }

    @Override
    public final void onResponse(Object obj, int i, int i2, Object obj2) {
        int i3;
        String str = (String) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Purchase purchaseItem = this.purchase;
        // These Kotlin checks throw if any captured field is null, before any work is done.
        Intrinsics.checkNotNullParameter(purchaseItem, "$purchase");
        SubscriptionManager subscriptionManager = this.manager;
        Intrinsics.checkNotNullParameter(subscriptionManager, "this$0");
        TransactionInfo transactionInfo = this.transactionInfo;
        Intrinsics.checkNotNullParameter(transactionInfo, "$transactionInfo");
        String str2;
        if (i == 0) {
            Intrinsics.checkNotNullExpressionValue(str, "content");
            i3 = 1;
            str2 = str;
        } else if (i != 200) {
            i3 = 2;
            // For example, status 500 leads to errorCode 2 and errMsg "http(500)" in the report.
            str2 = "http(" + i + ')';
        } else {
            try {
                JSONObject jSONObject = new JSONObject(str);
                if (jSONObject.has("response_data")) {
                    JSONObject jSONObject2 = jSONObject.getJSONObject("response_data");
                    // A missing complete_status becomes -1, which gets no toast of its own and
                    // ends in the generic failure path.
                    int i4 = jSONObject2.has("complete_status") ? jSONObject2.getInt("complete_status") : -1;
                    if (i4 != 703) {
                        if (i4 != 0) {
                            if (i4 == 1) {
                                ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hm));
                                JSONObject jSONObject3 = new JSONObject(purchaseItem.getOriginalJson());
                                // The purchase token is taken from the "token" key of the
                                // purchase's original JSON, then from "purchaseToken", and
                                // otherwise becomes an empty string.
                                String optString = jSONObject3.optString("token", jSONObject3.optString("purchaseToken"));
                                com.android.billingclient.api.BillingClient billingClient = subscriptionManager.billingClient;
                                if (optString == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                                AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(optString).build();
                                // The acknowledgement result is not examined; the method returns
                                // straight away, so no failure report is made for status 1.
                                billingClient.acknowledgePurchase(acknowledgeParams, billingResult -> { });
                                return;
                            } else if (i4 != 2) {
                                // Status 4 and 2 each show their own message and then continue to
                                // the failure report below; other statuses show nothing here.
                                if (i4 == 4) {
                                    ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hn));
                                }
                            } else {
                                ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.ho));
                            }
                        } else {
                            // Status 0 shows the hl message here, and the shared failure path
                            // below shows hl again.
                            ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hl));
                        }
                    } else {
                        return;
                    }
                }
            } catch (JSONException e) {
                // A malformed body, or a 200 reply without response_data, skips the status
                // handling and is reported with errorCode 3.
                e.printStackTrace();
            }
            i3 = 3;
            str2 = "server(" + str + ")";
        }
        // Reached by every path that did not return above, including status 0 and HTTP errors.
        ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(R.string.hl));
        JSONObject jSONObject4 = new JSONObject();
        try {
            // The first put that throws stops the remaining fields from being added; the report is
            // still sent with what was collected.
            jSONObject4.put("uid", RcApplication.getInstance().getUid());
            jSONObject4.put("token", RcApplication.getInstance().getToken());
            jSONObject4.put("signture", transactionInfo.getSignature());
            jSONObject4.put("signture_data", transactionInfo.signatureData());
            jSONObject4.put("transaction_id", transactionInfo.transactionId());
            jSONObject4.put("product_id", transactionInfo.getProductId());
            jSONObject4.put("tradeId", transactionInfo.getTradeId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // The "info" part is the JSON object's string form, for example
        // {"uid":...,"token":...,...}.
        String str3 = "getSubReceipt, errorCode:" + i3 + ", errMsg:" + str2 + ", info:" + jSONObject4;
        ReportManager.reportLog("pay_fail", "receipt_verify_fail subs " + str3);
    }
}
