/*
 * Runs Google Play subscription purchases and sends the results to a server for verification.
 * Construction builds a BillingClient on the application instance, with this class as the purchase
 * listener. launchSubscription starts the billing flow for a SkuDetails cached in skuDetailsMap.
 * The outcome arrives in onPurchasesUpdated, which hands successful lists to saveAndVerify.
 * saveAndVerify keeps only subscribed, unacknowledged purchases whose test flag matches the
 * environment, and posts them to the receipt endpoint. billingStatus reports progress to
 * observers, and onCleared ends the billing connection and dismisses the loading dialog.
 */
package unnamed

import android.accounts.AccountManager
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import app.bottle.ReportManager
import app.bottle.StringUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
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

class SubscriptionManager : BaseViewModel(), PurchasesUpdatedListener {
    init {
        ConfigManager.initAsync()
    }

    @JvmField
    val purchasesLiveData: LiveDataBase<MutableList<Product>> = LiveDataBase()
    /**
     * Created on the first showLoadingDialog call and reused after that; onCleared dismisses it.
     */
    @JvmField
    var progressDialog: TipDialog? = null
    @JvmField
    val pendingOrders: ArrayList<Any> = ArrayList()
    /**
     * saveAndVerify handles only purchase products listed here, so while this list is empty no
     * purchase is verified.
     */
    @JvmField
    val subscribedSkus: ArrayList<String> = ArrayList()
    /** VipPurchaseActivity's names of subscribedSkus and pendingOrders. */
    @JvmField
    val productItems: ArrayList<String> = subscribedSkus
    /**
     * These are the same list objects as subscribedSkus and pendingOrders, not copies, so a change
     * made through either name is seen through the other.
     */
    @JvmField
    val productDetails: ArrayList<Any> = pendingOrders
    /**
     * Keyed by product id; launchSubscription does nothing for an id that has no entry here.
     */
    @JvmField
    val skuDetailsMap: LinkedHashMap<String, SkuDetails> = LinkedHashMap()
    @JvmField
    val billingClient: BillingClient
    /**
     * 1 is posted on failed, empty or rejected billing results, and 0 just before an
     * unacknowledged purchase is sent for verification.
     */
    @JvmField
    val billingStatus: SingleEventLiveData<Int> = SingleEventLiveData()

    /**
     * Throws when no application instance exists yet, so this manager cannot be built before the
     * application is created.
     */
    init {
        val context: RcApplication? = RcApplication.getInstance()
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }

        val builder = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        billingClient = builder
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.i("SubManager", "onPurchasesUpdated: $responseCode $debugMessage")
        // 0 is the billing library's OK response code. On OK with a null list, only 1 is posted;
        // otherwise the whole list goes to saveAndVerify.
        if (responseCode == 0) {
            if (list == null) {
                billingStatus.postValue(1)
                Log.i("SubManager", "onPurchasesUpdated: null purchase list")
            } else {
                saveAndVerify(list)
            }
        } else {
            billingStatus.postValue(1)
            if (!TextUtils.isEmpty(debugMessage)) {
                ToastUtil.show(RcApplication.getInstance(), debugMessage)
            }

            // On failure, one pay_fail log is written for each returned purchase, or a single log
            // when the list is null or empty.
            if (list == null || list.isEmpty()) {
                ReportManager.reportLog(
                    "pay_fail",
                    "onPurchasesUpdated:subs $responseCode $debugMessage"
                )
            } else if (list != null) {
                for (item in list) {
                    ReportManager.reportLog(
                        "pay_fail",
                        "onPurchasesUpdated: $responseCode $debugMessage paruchese=${item.originalJson}"
                    )
                }
            }
        }
    }

    override fun onCleared() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        billingClient.endConnection()
        progressDialog?.dismiss()
    }

    /**
     * Returns the name of the first account of type "com.google"; if there is none, or if any
     * exception is thrown, the result is the empty string.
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

    /** VipPurchaseActivity's name of googleAccountName. */
    fun getAccount(): String = googleAccountName

    fun chooseAccount(activity: Activity) {
        // Opens the system account picker limited to Google accounts with request code 0; the
        // chosen account comes back through the activity's result callback, not through this
        // class.
        activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null), 0)
    }

    /**
     * Only starts the flow; the purchase result arrives later through onPurchasesUpdated.
     * profileId is passed through unchanged, and saveAndVerify later parses it as JSON with "test"
     * and "tradeId" fields.
     */
    fun launchSubscription(
        activity: BaseActivity,
        productId: String,
        accountIdText: String,
        profileId: String,
        oldSku: String?
    ) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val skuDetails = skuDetailsMap[productId]
        if (skuDetails != null) {
            val builder = BillingFlowParams.newBuilder()
            builder.setSkuDetails(skuDetails)

            // saveAndVerify reverses this with CapacityUtil.decode and UTF-8 to fill the account
            // field it sends to the server.
            builder.setObfuscatedAccountId(CapacityUtil.encode(accountIdText.toByteArray(Charsets.UTF_8)))
            builder.setObfuscatedProfileId(profileId)
            // 기존 구독이 있으면 교체 정보 설정
            if (!StringUtils.isEmpty(oldSku) && oldSku != null) {
                val inTransactionId: String? = null

                // Here oldSku is non-empty and inTransactionId is null, so hasOldSkuToken is 1 and
                // hasInTransactionId is 0; neither check below throws, and the update params are
                // always set.
                val hasOldSkuToken = if (TextUtils.isEmpty(oldSku) && TextUtils.isEmpty(null)) 0 else 1
                val hasInTransactionId = if (TextUtils.isEmpty(inTransactionId)) 0 else 1
                if (hasOldSkuToken != 0 && hasInTransactionId != 0) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (hasOldSkuToken == 0 && hasInTransactionId == 0) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                val oldSkuInfoBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                oldSkuInfoBuilder.setOldPurchaseToken(oldSku)
                oldSkuInfoBuilder.setSubscriptionReplacementMode(5)
                builder.setSubscriptionUpdateParams(oldSkuInfoBuilder.build())
            }
            // A nonzero response here means the flow did not open: 1 is posted and the code and
            // message are shown in a toast.
            val billingResult = billingClient.launchBillingFlow(activity, builder.build())
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Log.i("SubManager", "launchBillingFlow: BillingResponse sub $responseCode $debugMessage")
            if (responseCode != 0) {
                billingStatus.postValue(1)
                ToastUtil.show(RcApplication.getInstance(), "BillingResponse $responseCode $debugMessage")
            }
        }
    }

    /**
     * The body runs once per subscribed product of a purchase, so a purchase that lists two
     * subscribed products is sent for verification twice, each time with products[0] as the
     * product id.
     */
    fun saveAndVerify(purchases: MutableList<Purchase>?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (purchases != null) {
            val iterator = purchases.iterator()
            while (iterator.hasNext()) {
                val purchase = iterator.next()
                for (sku in purchase.products) {
                    if (subscribedSkus.contains(sku)) {
                        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                        val originalJson = JSONObject(purchase.originalJson)
                        val state: Int
                        // A missing purchaseState defaults to 1. Only 4 maps to state 2, so any
                        // other value counts as success; a purchase with 4 falls to the pay_fail
                        // branch.
                        val purchaseState = originalJson.optInt("purchaseState", 1)
                        state = if (purchaseState == 4) {
                            2
                        } else {
                            1
                        }
                        val success = state == 1
                        val paruchese: String? = purchase.originalJson
                        // acknowledged defaults to true when absent, so an acknowledged purchase,
                        // or one without the field, is only reported as pay_fail.
                        if (success && !originalJson.optBoolean("acknowledged", true)) {
                            billingStatus.postValue(0)
                            val presenter = RadioRoomPresenter.getInstance()
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            // 라디오 방이 활성 상태면 플래그 설정
                            val roomActive = if (!presenter.isAttached()) {
                                val items = presenter.onlineUsers
                                items != null && items.count() > 0
                            } else {
                                true
                            }
                            if (roomActive) {
                                LiveRoomPanel.sharedFlag = true
                            }
                            val extra = purchase.accountIdentifiers
                            val info: String
                            // With no account identifiers or profile id, this skips to the next
                            // product of the same purchase, after billingStatus has already
                            // received 0.
                            info = extra?.obfuscatedProfileId ?: continue
                            val testMode = UrlConfig.configFlag
                            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                            // A profile id that is not JSON, or that lacks "test", counts as
                            // false, so such a purchase is verified only when UrlConfig.configFlag
                            // is false.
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
                                var paruchese1: String? = originalJson.optString("orderId")
                                // An empty orderId is sent as null rather than as an empty string.
                                if (TextUtils.isEmpty(paruchese1)) {
                                    paruchese1 = null
                                }
                                transactionInfo.setTransactionId(paruchese1)
                                transactionInfo.setProductId(purchase.products[0])
                                transactionInfo.setSignatureData(paruchese)
                                transactionInfo.setSignature(purchase.signature)
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                // A missing or unparsable tradeId is sent as -1.
                                val tradeId: Int = try {
                                    JSONObject(info).getInt("tradeId")
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    -1
                                }
                                transactionInfo.setTradeId(tradeId)
                                val extra1 = purchase.accountIdentifiers
                                if (extra1 != null) {
                                    val data = extra1.obfuscatedAccountId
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
                                // The time sent is the device clock at verification in
                                // java.sql.Timestamp text form, not the purchase time recorded in
                                // originalJson.
                                transactionInfo.setPurchaseTime(timestamp.toString())
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                val appName = ReportManager.appName
                                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                                // The keys are sent exactly as written, including "signture", so
                                // renaming one changes the request the server receives.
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
                                // The server reply is handled by PurchaseVerifyCallback, which
                                // receives the purchase, this manager and transactionInfo.
                                HttpClient.request(
                                    UrlConfig.googlePlaySubReceiptUrl, params,
                                    PurchaseVerifyCallback(
                                        purchase, this,
                                        transactionInfo
                                    )
                                )
                            }
                        } else {
                            // A purchase that is not in a success state, or is already
                            // acknowledged, is logged with its originalJson and never sent to the
                            // server.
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

    /**
     * The dialog is bound to the activity passed on the first call and reused on later calls, even
     * from another activity. It cannot be cancelled by back press or an outside touch, so only its
     * one button, wired to DialogDismissAction, or onCleared closes it.
     */
    fun showLoadingDialog(activity: Activity) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (progressDialog == null) {
            var dialog: TipDialog = TipDialog(activity)
            progressDialog = dialog
            progressDialog!!.setCancelable(false)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setTitle(ResourceHelper.getInstance().getString(R.string.aj2))
            progressDialog!!.setMessage(ResourceHelper.getInstance().getString(R.string.abr))
            progressDialog!!.addButton(
                ResourceHelper.getInstance().getString(R.string.v4),
                DialogDismissAction.INSTANCE
            )
        }
        progressDialog!!.show()
    }
}
