/*
 * Drives Google Play purchases from order to verification. requestOrder checks that a Google
 * account can be read, asks the server at getOrderUrl for an order, and hands the returned token
 * to launchBillingFlow. Play reports the outcome through onPurchasesUpdated. On success it passes
 * the purchases to saveAndVerify, which filters them against productIds, the pending state and the
 * test flag, then posts each one to receiptUrl. skuDetailsList, productIds and billingClient must
 * be set before a purchase can launch or be verified, and the pages in listeners are told when
 * Play reports a failure.
 */
package unnamed

import android.Manifest
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.bottle.ReportManager
import app.common.ReadTracker
import app.common.RcApplication
import app.config.ConfigManager
import device.EmulatorDetector
import app.core.HttpClient
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.ysl.talk.R
import java.nio.charset.Charset
import java.sql.Timestamp
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered as Play's PurchasesUpdatedListener, so purchase results arrive in onPurchasesUpdated;
 * one instance holds the dialogs, product lists and client shared by every flow below.
 */
internal class BillingManager internal constructor() : PurchasesUpdatedListener {


    /** The message dialog (version B's name messageDialog). */
    @JvmField
    var messageDialog: TipDialog? = null

    /**
     * Alias of messageDialog: reads and writes go straight to that field, so both names always
     * hold the same dialog.
     */
    var tipDialog: TipDialog?
        get() = messageDialog
        set(value) { messageDialog = value }

    /**
     * Product id of a purchase held back because no Google account was available; requestOrder
     * stores it here through pendingProductId.
     */
    @JvmField
    var mProductId: String? = null

    var pendingProductId: String?
        get() = mProductId
        set(value) { mProductId = value }

    /**
     * Play product details paired with product ids; launchBillingFlow searches this list by
     * productId and does nothing when no entry matches.
     */
    @JvmField
    val skuDetailsList = ArrayList<CartItem>()
    /**
     * The skus this manager accepts; saveAndVerify skips any purchased sku that is not listed
     * here.
     */
    @JvmField
    val productIds = ArrayList<String>()

    /** The dialog that asks for a Google account (version B's name permissionDialog). */
    @JvmField
    var permissionDialog: TipDialog? = null

    /**
     * Alias of permissionDialog, which showLoadingDialog builds on first use.
     */
    var loadingDialog: TipDialog?
        get() = permissionDialog
        set(value) { permissionDialog = value }


    /**
     * While this is null, consumePurchase and launchBillingFlow skip their calls without any
     * message.
     */
    @JvmField
    var billingClient: BillingClient? = null

    /**
     * Callbacks for product loading and connection state; PurchaseCallback extends it.
     */
    interface ChatRoomManager {

        fun onProductsLoaded(products: ArrayList<CartItem>)//更新产品列表

        fun onConnected()

        fun onDisconnected()

    }

    /** A page that sells the packs: the pack list from the server, and a purchase that failed. */
    interface PurchaseCallback : ChatRoomManager {

        /**
         * The list may be null.
         */
        fun onProductListLoaded(productList: ArrayList<ProductInfo>?)

        fun onPurchaseFailed()
    }

    init {
        // Config loading starts when the manager is constructed, before any purchase call.
        ConfigManager.initAsync()
    }

    /**
     * Every page in this list gets onPurchaseFailed when Play returns any code other than OK.
     */
    @JvmField
    val listeners = ArrayList<PurchaseCallback>()

    @SuppressLint("MissingPermission")
    fun getGoogleAccount(): String {
        // Divides the shared counter by 13 and takes the bitwise complement, e.g. 26 becomes 2 and
        // then -3; the same step recurs throughout this class.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        try {
            val manager = RcApplication.getInstance()
                .getSystemService(Context.ACCOUNT_SERVICE) as AccountManager
            // Returns the name of the first account of type com.google. Finding no such account,
            // or any exception thrown during the lookup, gives the empty string.
            val accounts = manager.accounts
            for (account in accounts) {
                if (account.type == "com.google") {
                    return account.name
                }
            }
        } catch (ce: Exception) {
        }

        return ""
    }

    fun consumePurchase(purchase: Purchase) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Reads the token field from the purchase JSON and falls back to purchaseToken when token
        // is absent, e.g. {"purchaseToken":"abc"} yields abc; with neither field present the token
        // is empty.
        val token = JSONObject(purchase.originalJson).optString("token", JSONObject(purchase.originalJson).optString("purchaseToken"))

        val consumePurchase = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        // Consuming lets the same product be bought again; ConsumeListener ignores the result.
        billingClient?.consumeAsync(consumePurchase, ConsumeListener())
    }


    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val billingResponseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        Log.i("PN", "onPurchasesUpdated: $billingResponseCode $debugMessage")

        // Only an OK code goes on toward verification. Any other code fails every listener, shows
        // Play's debug message as a toast when one exists, and sends pay_fail reports: one per
        // returned purchase, or a single report when the list is null or empty.
        when (billingResponseCode) {
            BillingClient.BillingResponseCode.OK ->
                if (purchases == null) {
                    Log.i("PN", "onPurchasesUpdated: null purchase list")
                } else {
                    saveAndVerify(purchases)
                }

            else -> {
                for (listener in listeners) {
                    listener.onPurchaseFailed()
                }
                if (!TextUtils.isEmpty(debugMessage)) {
                    ToastUtil.show(RcApplication.getInstance(),debugMessage!!)
                }

                if(purchases!== null && purchases.isNotEmpty()) {
                    for(ea in purchases) {
                        ReportManager.reportLog(
                            "pay_fail",
                            "onPurchasesUpdated: $billingResponseCode $debugMessage paruchese=${ea.originalJson}"
                        )
                    }
                }
                else

                    ReportManager.reportLog(
                        "pay_fail",
                        "onPurchasesUpdated: $billingResponseCode $debugMessage"
                    )
            }
        }
    }

    fun launchBillingFlow(activity: Activity, productId: String, uid: String, token: String) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        val builder = BillingFlowParams.newBuilder()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var skuItem: SkuDetails? = null
        for (sku in skuDetailsList) {
            if (sku.productId == productId) {
                skuItem = sku.sku
                break
            }
        }

        // Missing product details means no billing flow and no message to the user.
        if(skuItem == null)
        {
            return
        }

        builder?.setSkuDetails(skuItem)

        builder?.setObfuscatedAccountId(CapacityUtil.encode(uid.toByteArray()))
        builder?.setObfuscatedProfileId(token)

        val billingParams = builder?.build()
        if (billingClient != null) {
            // A non-OK launch result is shown as a toast with its code and message; a launched
            // flow reports back later through onPurchasesUpdated.
            val billingResult = billingClient!!.launchBillingFlow(activity, billingParams!!)
            if(null!=billingResult) {
                Log.i("PN", "launchBillingFlow: BillingResponse ${billingResult.responseCode} ${billingResult.debugMessage}")
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    ToastUtil.show(RcApplication.getInstance(), "BillingResponse ${billingResult.responseCode} ${billingResult.debugMessage}")
                }
            }
        }
    }

    /**
     * The checks below run for each sku of each purchase, and return@forEach skips only that sku.
     * A purchase with two accepted skus therefore leads to two requests, both using skus[0] as
     * product_id.
     */
    fun saveAndVerify(purchases: List<Purchase>?) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        purchases?.forEach { purchase ->
            purchase.skus.forEach { sku ->
                if (!productIds.contains(sku)) {
                    return@forEach
                }
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val purchaseJson = JSONObject(purchase.originalJson)
                // a purchaseState of 4 marks a pending purchase
                val isPurchased = purchaseJson.optInt("purchaseState", 1) != 4
                // This productId holds the purchase's whole original JSON; it is used only in the
                // pay_fail report for a pending purchase.
                val productId = purchase.originalJson

                if (!isPurchased) {
                    ReportManager.reportLog("pay_fail","saveAndVerify: paruchese=${productId}")
                    return@forEach
                }

                // Purchases without account identifiers or without a profile id are skipped; the
                // profile id is the order token set in launchBillingFlow and is parsed as JSON
                // below.
                val signedData = purchase.accountIdentifiers ?: return@forEach
                val signature = signedData.obfuscatedProfileId ?: return@forEach

                val currentEnabled = UrlConfig.configFlag

                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // A profile id that isn't JSON or lacks a boolean test counts as false. The sku
                // goes on only when this value equals UrlConfig.configFlag, e.g. a flag of true
                // with {"test":false} is skipped.
                val testEnabled = try {
                    val jsonObject = JSONObject(signature)
                    jsonObject.getBoolean("test")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    false
                }

                if (currentEnabled != testEnabled) {
                    return@forEach
                }

                // The purchase time sent to the server is the local time of verification, not
                // Play's purchase time, in Timestamp.toString form such as 2000-01-01 12:00:00.0.
                val e = System.currentTimeMillis()
                val timestamp = Timestamp(e)

                val transactionInfo = TransactionInfo()
                // An empty or missing orderId is stored as null rather than as an empty string.
                transactionInfo.setTransactionId(purchaseJson.optString("orderId").takeIf { TextUtils.isEmpty(it).not() })

                val firstSku = purchase.skus[0]
                transactionInfo.setProductId(firstSku)
                // The signedData field holds the purchase's original JSON and the signature field holds the
                // purchase token. The server receives these as signture_data and signture.
                transactionInfo.setSignatureData(purchase.originalJson)
                transactionInfo.setSignature(purchase.purchaseToken)

                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // tradeId is read from the same profile-id JSON; a missing or non-numeric value
                // becomes -1.
                val tradeId = try {
                    val jsonObject = JSONObject(signature)
                    jsonObject.getInt("tradeId")
                } catch (e: JSONException) {
                    e.printStackTrace()
                    -1
                }

                transactionInfo.setTradeId(tradeId)
                purchase.accountIdentifiers?.obfuscatedAccountId?.let {
                    transactionInfo.setAccount(String(CapacityUtil.decode(it), Charset.forName("utf-8")))
                }

                transactionInfo.setPurchaseTime(timestamp.toString())

                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val appName = ReportManager.appName
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                val params = hashMapOf<String, Any>(
                    "uid" to RcApplication.getInstance().uid,
                    "token" to RcApplication.getInstance().token,
                    "signture" to transactionInfo.getSignature(),
                    "signture_data" to transactionInfo.getSignedData(),
                    "transaction_id" to transactionInfo.getTransactionId(),
                    "product_id" to transactionInfo.getProductId(),
                    "tradeId" to transactionInfo.getTradeId(),
                    "account" to if (transactionInfo.getAccount() != null) transactionInfo.getAccount()!! else "",
                    "app" to RcApplication.getInstance().packageName,
                    "appname" to UrlConfig.appId,
                    "newApp" to "1",
                    "deviceid" to DeviceInfo2.getDeviceId(RcApplication.getInstance()),
                )
                // The whole parameter map is logged as pay_succ before the server has checked
                // anything.
                ReportManager.reportLog("pay_succ", JsonUtils.toJsonSafe(params))
                HttpClient.request(
                    UrlConfig.receiptUrl,
                    "URL_VERIFY_GOOGLE_PAY",
                    HttpClient.HttpMethod.POST,
                    params,
                    object : AbstractHttpCallback() {
                        override fun onSuccess(
                            url: String,
                            tag: String,
                            data: Map<String, Any>,
                            httpStatusCode: Int,
                            headers: Map<String, String>
                        ) {

                            // The purchase is not consumed on this path; the reply data and the
                            // purchase are passed on with call = true.
                            UserData.reqReceiptVerifyCallBack(
                                billingManager = this@BillingManager,
                                call = true,
                                data = data,
                                pur = purchase
                            )
                        }

                        override fun onFail(
                            url: String,
                            tag: String,
                            errorCode: Int,
                            errorMsg: String
                        ) {
                            // Only code 600 consumes the purchase and logs verify_succ; every
                            // failure, 600 included, is then reported with call = false and its
                            // code.
                            if (errorCode == 600) {
                                consumePurchase(purchase)
                                ReportManager.reportLog(
                                    "verify_succ",
                                    "errorcode600 data:$transactionInfo purchase:$purchase"
                                )
                            }
                            UserData.reqReceiptVerifyCallBack(
                                billingManager = this@BillingManager,
                                call = false,
                                errorCode = errorCode
                            )
                        }
                    },
                    0,
                    null
                )

            }
        }
    }


    /**
     * Ignores both the billing result and the purchase token.
     */
    class ConsumeListener : ConsumeResponseListener {
        override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        }
    }

    /** Version B's name for requestOrder: the page's pack bought through Play billing. */
    fun launchPurchase(activity: FragmentActivity?, productId: String?) {
        // A null activity or a null product id makes the call do nothing.
        if (activity != null && productId != null) {
            requestOrder(activity, productId)
        }
    }

    /**
     * The steps run in order: account check, order request, then Play billing. Whenever no account
     * is available, the product id is saved in pendingProductId and the account dialog is shown
     * instead.
     */
    fun requestOrder(activity: FragmentActivity, productId: String) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        //这里要检查账号的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 (API 26) the check is whether an account can actually be read;
            // below that version it is whether GET_ACCOUNTS is granted.
            if (getGoogleAccount().isEmpty()) {
                showLoadingDialog(activity)
                pendingProductId = productId
                return
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                showLoadingDialog(activity)
                pendingProductId = productId
                return
            }
        }

        // Read again here; on older versions the permission can be granted while no Google account
        // exists, so an empty name may be sent.
        val account = getGoogleAccount()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        // Progress is shown for the order request, and both callbacks hide it first.
        CacheManager.show(activity)
        val params = hashMapOf("uid" to  RcApplication.getInstance().uid,
            "token" to RcApplication.getInstance().token,
            "product_id" to productId,"account" to account, "app" to RcApplication.getInstance().packageName,
            "appname" to UrlConfig.appId,"emulator" to if (EmulatorDetector.isEmulator) 1 else 0,
            "newApp" to "1")

        HttpClient.request(
            UrlConfig.getOrderUrl, "URL_GET_ORDER",
            HttpClient.HttpMethod.POST, params, object : AbstractHttpCallback() {

                override fun onSuccess(
                    url: String,
                    tag: String,
                    data: Map<String, Any>,
                    httpStatusCode: Int,
                    headers: Map<String, String>
                ) {
                    CacheManager.hideLoading()
                    //调用谷歌支付
                    launchBillingFlow(activity, productId, account, data["token"].toString())
                }

                override fun onFail(url: String, tag: String, errorCode: Int, errorMsg: String) {
                    CacheManager.hideLoading()
                    // Code 10062005 is handled like a missing account, with the account dialog and
                    // the product id saved. Any other code shows UserData's dialog for that code
                    // and logs the message.
                    if (errorCode == 10062005) {
                        showLoadingDialog(activity)
                        pendingProductId = productId

                    } else {
                        UserData.showDialog(errorCode)
                        ReportManager.reportLog("getOrderUrl",errorMsg)
                    }
                }
            }, 0, null
        )

    }

    /**
     * The dialog is built once and reused, keeping the first activity it was given.
     */
    fun showLoadingDialog(activity: Activity) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (loadingDialog == null) {
            loadingDialog = TipDialog(activity)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setTitle(ResourceHelper.getInstance().getString(R.string.aj2))
            loadingDialog!!.setMessage(ResourceHelper.getInstance().getString(R.string.abr))
            loadingDialog!!.setPositiveButton(
                ResourceHelper.getInstance().getString(R.string.v4),
                ActivityDialogAction(activity, 1)
            )
            loadingDialog!!.setSingleButton()
        }
        // show is called on every request, whether the dialog was just built or reused.
        loadingDialog!!.show()
    }
}
