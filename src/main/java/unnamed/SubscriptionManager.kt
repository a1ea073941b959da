package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.bottle.ReportManager
import app.bottle.StringUtils
import com.android.billingclient.api.a_2
import com.android.billingclient.api.b
import com.android.billingclient.api.c
import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import app.config.ConfigManager
import app.core.HttpClient
import app.gift.LiveRoomPanel
import java.nio.charset.Charset
import java.sql.Timestamp
import org.json.JSONException
import org.json.JSONObject
import app.radio.RadioRoomPresenter
import app.ui.BaseActivity

class SubscriptionManager : BaseViewModel(), PurchaseListener {
    init {
        ConfigManager.initAsync()
    }

    @JvmField
    val purchasesLiveData: LiveDataBase<MutableList<Product>> = LiveDataBase()
    @JvmField
    var progressDialog: TipDialog? = null
    @JvmField
    val pendingOrders: ArrayList<Any> = ArrayList()
    @JvmField
    val subscribedSkus: ArrayList<String> = ArrayList()
    @JvmField
    val skuDetailsMap: LinkedHashMap<String, SubscriptionSku> = LinkedHashMap()
    @JvmField
    val billingClient: a_2
    @JvmField
    val billingStatus: SingleEventLiveData<Int> = SingleEventLiveData()

    /**
     * Construction fails when the application instance is not yet available, because the billing
     * client needs a context.
     */
    init {
        val context: RcApplication? = RcApplication.getInstance()
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }

        val builder = a_2(context, this)
        billingClient = builder
    }

    override fun onPurchasesUpdated(
        billingResult: c,
        list: MutableList<PurchaseItem>?
    ) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val responseCode = billingResult.a
        val debugMessage = billingResult.b
        Log.i("SubManager", "onPurchasesUpdated: $responseCode $debugMessage")
        // A response code of 0 counts as success. Any other code emits status 1 and reports each
        // purchase as pay_fail.
        if (responseCode == 0) {
            if (list == null) {
                billingStatus.emit(1)
                Log.i("SubManager", "onPurchasesUpdated: null purchase list")
            } else {
                saveAndVerify(list)
            }
        } else {
            billingStatus.emit(1)
            if (!TextUtils.isEmpty(debugMessage)) {
                ToastUtil.show(RcApplication.getInstance(), debugMessage)
            }

            if (list == null || list.isEmpty()) {
                ReportManager.reportLog(
                    "pay_fail",
                    "onPurchasesUpdated:subs $responseCode $debugMessage"
                )
            } else if (list != null) {
                for (item in list) {
                    ReportManager.reportLog(
                        "pay_fail",
                        "onPurchasesUpdated: $responseCode $debugMessage paruchese=${item.purchaseData}"
                    )
                }
            }
        }
    }

    /**
     * Ending the billing connection and dismissing the dialog here keeps neither alive past this
     * view model.
     */
    override fun onDestroy() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        billingClient.w()
        progressDialog?.dismiss()
    }

    /**
     * Returns the name of the first "com.google" account. If there is none, or any exception is
     * thrown, it returns an empty string.
     */
    val googleAccountName: String
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            var obfuscatedAccountId = ""
            try {
                val manager = RcApplication.getInstance()
                    .getSystemService("account") as AccountManager
                val accounts = manager.getAccounts()
                val _accounts = accounts
                for (i in _accounts.indices) {
                    val account = _accounts[i]
                    if (account.type == "com.google") {
                        obfuscatedAccountId = account.name
                        break
                    }
                }
            } catch (e: Exception) {
            }
            return obfuscatedAccountId
        }

    fun launchSubscription(
        activity: BaseActivity,
        productId: String,
        accountIdText: String,
        profileId: String,
        oldSku: String?
    ) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // An unknown productId does nothing: no billing flow starts, no status is emitted and no
        // toast is shown.
        val skuDetails = skuDetailsMap[productId]
        if (skuDetails != null) {
            val builder = b.a_2()
            builder.c = arrayListOf(skuDetails)

            // The account id is encoded with CapacityUtil here. saveAndVerify decodes the second
            // account identifier with CapacityUtil and UTF-8, so both sides must use the same
            // encoding.
            builder.a = CapacityUtil.encode(accountIdText.toByteArray(AppCharsets.DEFAULT))
            builder.b = profileId
            // 기존 구독이 있으면 교체 정보 설정
            if (!StringUtils.isEmpty(oldSku) && oldSku != null) {
                // The slot for an original external transaction id is always null here, so only
                // the old SKU branch can pass the checks below.
                val inTransactionId: String? = null

                // Because oldSku is already non-empty in this branch, hasOldSkuToken is always 1
                // and neither exception below can fire.
                val hasOldSkuToken = if (TextUtils.isEmpty(oldSku) && TextUtils.isEmpty(null)) 0 else 1
                val hasInTransactionId = if (TextUtils.isEmpty(inTransactionId)) 0 else 1
                if (hasOldSkuToken != 0 && hasInTransactionId != 0) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (hasOldSkuToken == 0 && hasInTransactionId == 0) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                val oldSkuInfoBuilder = b.c()
                oldSkuInfoBuilder.a = oldSku
                oldSkuInfoBuilder.c = 5
                oldSkuInfoBuilder.d = 0
                oldSkuInfoBuilder.b = null
                val setOldSkuInfoBuilder = b.c.a_2()
                setOldSkuInfoBuilder.a = oldSkuInfoBuilder.a
                setOldSkuInfoBuilder.d = oldSkuInfoBuilder.c
                setOldSkuInfoBuilder.e = oldSkuInfoBuilder.d
                setOldSkuInfoBuilder.b = oldSkuInfoBuilder.b
                builder.d = setOldSkuInfoBuilder
            }
            val billingResult = billingClient.y(activity, builder.a())
            val responseCode = billingResult.a
            val debugMessage = billingResult.b
            Log.i("SubManager", "launchBillingFlow: BillingResponse sub $responseCode $debugMessage")
            if (responseCode != 0) {
                billingStatus.emit(1)
                ToastUtil.show(RcApplication.getInstance(), "BillingResponse $responseCode $debugMessage")
            }
        }
    }

    fun saveAndVerify(purchases: MutableList<PurchaseItem>?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (purchases != null) {
            val iterator = purchases.iterator()
            while (iterator.hasNext()) {
                val purchase = iterator.next()
                for (sku in purchase.productIds()) {
                    // A purchase with several product ids that are all subscribed is processed
                    // once per matching id, so it can send more than one verification request.
                    if (subscribedSkus.contains(sku)) {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val originalJson = purchase.json
                        val state: Int
                        // A missing purchaseState defaults to 1, which maps to success. Only the
                        // value 4 is treated as not successful.
                        val purchaseState = originalJson.optInt("purchaseState", 1)
                        state = if (purchaseState == 4) {
                            2
                        } else {
                            1
                        }
                        val success = state == 1
                        val paruchese: String? = purchase.purchaseData
                        // A missing "acknowledged" field counts as already acknowledged, so the
                        // purchase falls through to the pay_fail report instead of verification.
                        if (success && !originalJson.optBoolean("acknowledged", true)) {
                            billingStatus.emit(0)
                            val presenter = RadioRoomPresenter.getInstance()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            // 라디오 방이 활성 상태면 플래그 설정
                            val roomActive = if (!presenter.isActive()) {
                                val items = presenter.items
                                items != null && items.count() > 0
                            } else {
                                true
                            }
                            if (roomActive) {
                                LiveRoomPanel.sInitialized = true
                            }
                            val extra = purchase.accountIdentifiers()
                            val info: String
                            // A purchase without a third account identifier is skipped with
                            // continue, so no status is reported and no verification request is
                            // sent for it.
                            info = (extra?.third as String?) ?: continue
                            val testMode = UrlConfig.configFlag
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            val isTestPurchase: Boolean = try {
                                JSONObject(info).getBoolean("test")
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                false
                            }
                            // 테스트 결제 여부가 현재 환경과 같을 때만 검증 요청
                            if (testMode == isTestPurchase) {
                                val currentTime = System.currentTimeMillis()
                                val timestamp = Timestamp(currentTime)
                                val transactionInfo = TransactionInfo()
                                // An empty orderId is turned into null, so the transaction id
                                // parameter is sent as null rather than "".
                                var paruchese1: String? = originalJson.optString("orderId")
                                if (TextUtils.isEmpty(paruchese1)) {
                                    paruchese1 = null
                                }
                                transactionInfo.setTransactionId(paruchese1)
                                transactionInfo.setProductId(purchase.productIds()[0])
                                transactionInfo.setSignatureData(paruchese)
                                transactionInfo.setSignature(purchase.signature)
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                // If tradeId is missing or malformed, -1 is sent to the server in
                                // its place.
                                val tradeId: Int = try {
                                    JSONObject(info).getInt("tradeId")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    -1
                                }
                                transactionInfo.setTradeId(tradeId)
                                val extra1 = purchase.accountIdentifiers()
                                if (extra1 != null) {
                                    val data = extra1.second as String?
                                    if (data != null) {
                                        transactionInfo.setAccount(
                                            String(
                                                CapacityUtil.decode(data),
                                                Charset.forName("utf-8")
                                            )
                                        )
                                    }
                                }
                                transactionInfo.markSubscription()
                                transactionInfo.setPurchaseTime(timestamp.toString())
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                val appName = ReportManager.appName
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                val params = HashMap<String, Any?>()
                                params["uid"] = RcApplication.getInstance().getUid()
                                params["token"] = RcApplication.getInstance().getToken()
                                params["signture"] = transactionInfo.getSignature()
                                params["signture_data"] = transactionInfo.getSignatureData()
                                params["transaction_id"] = transactionInfo.getTransactionId()
                                params["product_id"] = transactionInfo.getProductId()
                                params["tradeId"] = transactionInfo.getTradeId()
                                params["account"] = transactionInfo.getAccount()
                                params["app"] = RcApplication.getInstance().getPackageName()
                                params["appname"] = UrlConfig.appId
                                params["newApp"] = "1"
                                // 로그에는 인증 토큰을 남기지 않음
                                val logParams = HashMap(params)
                                logParams.remove("token")
                                ReportManager.reportLog("pay_succ", "subs=${JsonUtils.toJsonSafe(logParams)}")
                                HttpClient.request(
                                    UrlConfig.googlePlaySubReceiptUrl, params,
                                    PurchaseVerifyCallback(
                                        purchase, this,
                                        transactionInfo
                                    )
                                )
                            }
                        } else {
                            val builder = StringBuilder("saveAndVerify subs: paruchese=")
                            val paruchese2 = paruchese
                            ReportManager.reportLog(
                                "pay_fail",
                                builder.append(paruchese2).toString()
                            )
                        }
                    }
                }
            }
        }
    }

    fun showLoadingDialog(activity: Activity) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The dialog is built once and reused. It is bound to the first activity passed in, and
        // later calls with another activity only show it again.
        if (progressDialog == null) {
            var dialog: TipDialog = TipDialog(activity)
            progressDialog = dialog
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setTitle(StringProvider.getInstance().getString(R.string.aj2))
            progressDialog!!.setMessage(StringProvider.getInstance().getString(R.string.abr))
            progressDialog!!.setConfirmButton(
                StringProvider.getInstance().getString(R.string.v4),
                ConfirmClickListener(activity)
            )
            progressDialog!!.setup()
        }
        progressDialog!!.show()
    }
}
