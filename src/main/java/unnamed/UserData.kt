package unnamed

import app.bottle.ReportManager
import app.common.RcApplication
import com.android.billingclient.api.Purchase
import com.ysl.talk.R

/**
 * The purchase server's answers to BillingManager's order and receipt requests.
 */
internal object UserData {

    /**
     * complete_status 1 consumes the purchase; any other answer is shown and reported (statuses as
     * read in ReceiptVerifyCallback).
     */
    fun reqReceiptVerifyCallBack(
        billingManager: BillingManager,
        call: Boolean,
        data: Map<String, Any>? = null,
        pur: Purchase? = null,
        errorCode: Int = 0
    ) {
        val status = if (call) (data?.get("complete_status") as? Number)?.toInt() ?: -1 else -1
        if (status == 1 && pur != null) {
            billingManager.consumePurchase(pur)
            ReportManager.reportLog("verify_succ", "complete_status 1")
            return
        }
        val text = when (status) {
            2 -> R.string.ho
            4 -> R.string.hn
            else -> R.string.hl
        }
        ToastUtil.show(RcApplication.getInstance(), ResourceHelper.getInstance().getString(text))
        ReportManager.reportLog("pay_fail", "receipt_verify_fail errorCode:$errorCode complete_status:$status")
    }

    fun showDialog(errorCode: Int) {
        ToastUtil.showError(RcApplication.getInstance(), errorCode)
    }
}
