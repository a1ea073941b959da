/*
 * Gives page script one JavaScript entry point, parseData, which takes a JSON message with a
 * method name and an optional data string and returns a string to the script. dispatchMessage
 * sends each message to a native handler. The handlers act on the hosting WebPageView and its
 * activity: they open screens, close the page, report events, sign requests, filter words and push
 * seat lists back into the page with evaluateJs. Method names that are not matched go to the
 * dispatch callback, which parseData sets to dispatchDefault, so subclasses can add methods by
 * overriding it. The companion reads three strings from bundled asset files while it is
 * initialised, and this blocks the calling thread.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.ui.PrivateChatActivity
import com.ysl.talk.R
import gift.JudgeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import app.runtime.AppRuntime
import app.ui.BackPhotoActivity
import app.ui.BaseActivity
import app.ui.FragmentHostActivity
import app.widget2.WebPageView
import java.nio.charset.StandardCharsets
import java.util.Collections
import app.bottle.ReportManager
import androidx.collection.ArrayMap
import app.radio.RadioRoomPresenter

/**
 * Holds the WebPageView whose activity, toolbar and script evaluation most handlers use.
 */
open class JsBridge(val webView: WebPageView) {

    /**
     * Puts the text on the system clipboard as plain text with no label, then shows a confirmation
     * toast; the onCopyComplete message leads here.
     */
    fun copyToClipboard(text: String) {
        val clipboard: ClipboardManager = AppRuntime.getContext()
            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(null, text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(AppRuntime.getContext(), R.string.jy)
    }

    /**
     * Fallback for method names dispatchMessage does not recognise; it returns an empty string
     * here, and subclasses override it to handle extra methods.
     */
    open fun dispatchDefault(method: String, data: String): String {
        return ""
    }

    /**
     * Sends the phone number, token and country code back to the calling activity as intent extras
     * with RESULT_CANCELED as the result code, then closes the activity.
     */
    fun finishWithResult(token: String, phoneNum: String, country: String) {
        val intent = Intent().apply {
            putExtra("phone_num", phoneNum)
            putExtra("token", token)
            putExtra("code", country)
        }
        webView.activity.setResult(Activity.RESULT_CANCELED, intent)
        webView.activity.finish()
    }

    fun finishActivity() {
        webView.activity.finish()
    }

    /**
     * Goes to the home page only when the transfer succeeded; on false nothing happens and the
     * page stays open.
     */
    fun finishOnTransComplete(success: Boolean) {
        if (success) {
            AppNavigator.startHomePage(webView.activity)
        }
    }

    /**
     * Reads method and data with getString, and data defaults to empty; a message without method
     * returns an empty string. A numeric data value becomes its text, so
     * {"method":"chat","data":42} passes "42" to openChat. Handlers that return nothing answer
     * with an empty string, and invalid JSON throws JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun dispatchMessage(rawJson: String, dispatch: (String, String) -> String): String {
        val root = JSONObject(rawJson)
        if (!root.has("method")) {
            return ""
        }
        val method = root.getString("method")
        val data = if (root.has("data")) root.getString("data") else ""
        Logger.verbose("WebParseData", "$method   :  $data")

        return when (method) {
            "goUserInfo" -> { openUserInfo(); "" }
            "goRoompage" -> { openRoom(data); "" }
            "goWalletpage" -> { openWallet(); "" }
            "getDeviceId" -> getDeviceId2()
            "clearCache" -> { clearCache(); "" }
            "getSign" -> getSign(data)
            "getConfig" -> getConfig()
            "chat" -> { openChat(data.toInt()); "" }
            "share" -> { share(data); "" }
            "goJudgeFunction" -> { openJudge(); "" }
            "checkWords" -> checkWords(data)
            "isFirst" -> isFirstLaunch().toString()
            "reportWebEvent" -> { reportEvent(data); "" }
            "hideLoading" -> { hideLoading(); "" }
            "closeWeb" -> { closeWeb(); "" }
            "onReportComplete" -> { finishActivity(); "" }
            "onTransComplete" -> { finishOnTransComplete(data.toBoolean()); "" }
            "XGPay" -> { startPay(); "" }
            "uploadPhoto" -> { uploadPhoto(data); "" }
            "getMicUids" -> { getMicUids(); "" }
            "XGGameClose" -> { closeWeb(); "" }
            "onGetTokenResult" -> {
                // Here data is itself JSON text holding token, mobile and country; a missing key
                // throws JSONException out of dispatchMessage.
                val tokenObj = JSONObject(data)
                finishWithResult(tokenObj.getString("token"), tokenObj.getString("mobile"), tokenObj.getString("country"))
                ""
            }
            "sendLuckyBox" -> { sendLuckyBox(data); "" }
            "decryptAction" -> decryptData(data)
            "showFirstPayDialog" -> { showFirstPayDialog(); "" }
            "sendJsData" -> { sendJsData(data); "" }
            "onCopyComplete" -> { copyToClipboard(data); "" }
            else -> dispatch(method, data)
        }
    }

    /**
     * Expects {eventId, properties}, where properties is a JSON object or its string form, and
     * copies each property into the tracker as a string. A blank eventId skips reporting, and any
     * parse failure is logged and swallowed.
     */
    fun reportEvent(dataJson: String) {
        try {
            Logger.debug("KQ", "json=$dataJson")
            val jsonObject: JSONObject = JSONObject(dataJson)
            val eventId = jsonObject.optString("eventId")
            if (!eventId.isBlank()) {
                val builder = EventTracker.Builder(eventId)
                val properties = jsonObject.optString("properties")
                if (!properties.isBlank()) {
                    val propertiesObject = JSONObject(properties)
                    val keys = propertiesObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = propertiesObject.optString(key)
                        builder.put(key, value)
                    }
                }
                builder.build().report()
            }
        } catch (e: Exception) {
            Logger.error("KQ", e)
        }
    }

    /**
     * Starts the jump screen with data; if the text it hands back is not blank, it is run as
     * script in this page.
     */
    fun sendJsData(data: String) {
        val activity = webView.activity
        AppNavigator.startJumpActivityWithCallback(activity, data) { result -> copyIfNotEmpty(this, result) }
    }

    /**
     * With no connection or a toUid of 0, shows a toast and returns without closing the page. Only
     * modeType 1 sends a box; other modes and JSON errors still reach closeWeb.
     */
    fun sendLuckyBox(dataJson: String) {
        try {
            val jsonObject = JSONObject(dataJson)
            val toUid = jsonObject.optInt("toUid")
            val boxType = jsonObject.optInt("boxType")
            val modeType = jsonObject.optInt("modeType")
            if (!OnlineChecker.isOnline() || toUid == 0) {
                ToastUtils.show(AppRuntime.getContext(), R.string.xn)
                return
            } else if (modeType == 1) {
                BoxSender.send(toUid.toString(), 0, 2, 1, 0, 1, boxType, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        closeWeb()
    }

    /**
     * Posts to the UI thread because showBanner calls into the WebPageView.
     */
    fun share(dataJson: String) {
        webView.activity.runOnUiThread { showBanner(dataJson, this) }
    }

    /**
     * Uses the top activity from JumpUtils, which must be a BaseActivity for the cast to succeed.
     */
    fun showFirstPayDialog() {
        val dialog = FirstPayDialog()
        val top = JumpUtils.getTopActivity()
        dialog.show((top as BaseActivity).supportFragmentManager, "")
    }

    /**
     * Passes the callback name, lwRatio, camera-only flag and cameraFacing (default 0) to the
     * upload chooser; a missing lwRatio becomes NaN through optDouble.
     */
    fun uploadPhoto(data: String) {
        try {
            val json = JSONObject(data)
            val callback = json.optString("callback")
            val ratio = json.optDouble("lwRatio").toFloat()
            val useCamera = json.optBoolean("useCameraOnly")
            val cameraFacing = json.optInt("cameraFacing", 0)
            webView.openUploadChooser(callback, ratio, useCamera, cameraFacing)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets pendingCoinRefresh before showing the balance dialog; the dialog's result goes to
     * NoOpCallback and is discarded.
     */
    fun startPay() {
        webView.pendingCoinRefresh = true
        BalanceDialogFragment.show(webView.activity,
            3, Int.MAX_VALUE, NoOpCallback::onResult)
    }

    fun openChat(uid: Int) {
        val intent = Intent(webView.activity, PrivateChatActivity::class.java).apply {
            putExtra("opposite_uid", uid)
        }
        JumpUtils.safeStartActivity(webView.activity, intent)
    }

    /**
     * Returns JSON with checkStatus (1 on a match, otherwise 0) and content. Type 0 only tests for
     * prohibited words and echoes the content; any other type replaces content with the filtered
     * text. Bad input leaves only the fields already set, so unparsable JSON yields just
     * checkStatus 0.
     */
    fun checkWords(dataJson: String): String {
        val result = ArrayMap<String, Any>()
        result["checkStatus"] = 0

        try {
            val jsonObject = JSONObject(dataJson)
            val content = jsonObject.optString("content")
            result["content"] = content
            val type = jsonObject.optInt("type", 0)
            if (type == 0) {
                val hasMatch = WordFilter.containsProhibitedWord(content)
                result["checkStatus"] = if (hasMatch) 1 else 0
            } else {
                val filterResult = WordFilter.filterSensitiveWords(content)
                result["content"] = filterResult.first
                result["checkStatus"] = if (filterResult.second) 1 else 0
            }
        } catch (ignored: Exception) {
        }

        return JsonUtils.toJson(result)
    }

    fun clearCache() {
        webView.clearWebCache()
    }

    /**
     * Delegates to finishIfNoHistory; the closeWeb and XGGameClose messages and sendLuckyBox all
     * end here.
     */
    fun closeWeb() {
        webView.finishIfNoHistory()
    }

    /**
     * Decrypts the UTF-8 bytes of encoded and returns the plain text; on any failure it returns
     * the input unchanged.
     */
    fun decryptData(encoded: String): String {
        return try {
            CryptoUtil.decrypt(encoded.toByteArray(StandardCharsets.UTF_8)).toString(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Logger.error("KQ", e)
            encoded
        }
    }

    fun getDeviceId2(): String {
        return DeviceIdHelper.getDeviceId(AppRuntime.getContext())
    }

    /**
     * Lists on-mic users with micType 1, then non-null seat slots with micType 0. It passes
     * {mode:1, uids:[...]} to the page's setMicUids function as a single-quoted string literal.
     */
    fun getMicUids() {
        val uids = ArrayList<Map<String, Any?>>()
        for (s in RadioRoomPresenter.getInstance().getOnMicUsers() as List<AccountState>) {
            uids.add(hashMapOf(
                "uid" to s.uid,
                "avatar" to s.summary.avatar,
                "nick" to s.nick,
                "pos" to s.summary.position,
                "micType" to 1
            ))
        }
        val slots = RadioRoomPresenter.getInstance().getSeats()
        if (slots != null) {
            for (i in slots.indices) {
                // Each slot has its own try, so one failing slot does not drop the others.
                try {
                    val data = slots[i]
                    if (data != null) {
                        uids.add(hashMapOf(
                            "uid" to data.uid,
                            "avatar" to data.summary.avatar,
                            "nick" to data.nick,
                            "pos" to data.summary.position,
                            "micType" to 0
                        ))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            val data = hashMapOf("mode" to 1, "uids" to uids)
            webView.evaluateJs("setMicUids('${JsonUtils.toJson(data)}')")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The only method exposed to script; unknown method names go to dispatchDefault.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun parseData(data: String?): String {
        return dispatchMessage(data!!, this::dispatchDefault)
    }

    /**
     * Returns {sign, timestamp, callbackId}. For data {b:2,a:1} the hashed text is "{a}{1}{b}{2}"
     * plus the salt and the timestamp. After a JSON error the result may lack fields or be empty,
     * and a hash failure leaves sign empty.
     */
    fun getSign(dataJson: String): String {
        val result = JSONObject()
        var exception: JSONException? = null
        var sign = ""
        var timestamp = 0L

        // A match anywhere in the raw input notifies ReportManager before signing.
        if (dataJson.contains("task.giveBeans")) {
            ReportManager.notifyUid(91)
        }

        if (dataJson.contains("report.reportUser")) {
            ReportManager.notifyUid(80)
        }

        try {
            val data = JSONObject(dataJson).getJSONObject("data")
            val builder = StringBuilder()
            val keys = ArrayList<String>()
            val keyIter = data.keys()
            while (keyIter.hasNext()) {
                keys.add(keyIter.next())
            }
            Collections.sort(keys)
            // Sorted keys joined as {key}{value}, then hashed with the salt and timestamp
            for (i in keys.indices) {
                builder.append("{${keys[i]}}{${data.get(keys[i])}}")
            }
            // The timestamp is read once, so the value inside the hash equals the one returned.
            timestamp = System.currentTimeMillis()

            try {
                sign = HashUtils.hash(builder.toString() + WebPageView.SIGN_SALT + timestamp)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                result.put("sign", sign)
                result.put("timestamp", timestamp)
                result.put("callbackId", JSONObject(dataJson).getString("callbackId"))
            } catch (e: JSONException) {
                exception = e
            }
        } catch (e: JSONException) {
            exception = e
        }

        if (exception != null) {
            Logger.error("getSign", exception)
        }
        Logger.info("getSign", "json:$dataJson---signJson:$result")
        return result.toString()
    }

    fun getConfig(): String {
        return ConfigManager.getConfigJson()
    }

    /**
     * Finishes the hosting activity after starting the next screen, so the web page leaves the
     * back stack.
     */
    fun openJudge() {
        val intent = Intent(webView.activity, JudgeActivity::class.java)
        JumpUtils.safeStartActivity(webView.activity, intent)
        webView.activity.finish()
    }

    /**
     * Empty data is ignored; otherwise the room parsed from it is attached to the shared
     * presenter.
     */
    fun openRoom(dataJson: String) {
        if (!TextUtils.isEmpty(dataJson)) {
            val roomData = ChatRoom()
            roomData.parseJson(dataJson)
            RadioRoomPresenter.getInstance().attach(roomData)
        }
    }

    fun openUserInfo() {
        ReportManager.notifyUid(90)
        val intent = Intent(webView.activity, BackPhotoActivity::class.java)
        JumpUtils.safeStartActivity(webView.activity, intent)
        webView.activity.finish()
    }

    fun openWallet() {
        AppNavigator.startHomePage(webView.activity)
    }

    fun hideLoading() {
        try {
            val toolbar = webView.toolbar
            toolbar?.post { notifyClose(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns 0 inside FragmentHostActivity; otherwise returns the stored mode, and after a 1 it
     * resets the mode to 0 so the next call returns 0.
     */
    fun isFirstLaunch(): Int {
        if (webView.activity is FragmentHostActivity) {
            return 0
        }
        val mode = AppRuntime.getContext().getMode()
        if (mode == 1) {
            AppRuntime.getContext().setMode(0)
        }
        return mode
    }

    companion object {
        /**
         * The scope is created on first use; its context runs the blocking decrypts below on the
         * IO dispatcher.
         */
        private val scopeLazy = lazy { ScopeFactory.createScope() }
        private val scope: CoroutineScope
            get() = scopeLazy.value

        // Each value is decrypted from a bundled asset file
        private val appUrl: String = runBlocking(scope.coroutineContext) {
            CryptoUtils.decryptToString(
                Base64Utils.decode(
                    StreamUtils.readFully(AppRuntime.getContext().assets.open("hel_app.config"), true)
                ),
                "com.ysl.talk"
            )
        }

        @JvmStatic
        val otherUrl: String = runBlocking(scope.coroutineContext) {
            CryptoUtils.decryptToString(
                Base64Utils.decode(
                    StreamUtils.readFully(AppRuntime.getContext().assets.open("hel_other.config"), true)
                ),
                "com.ysl.talk"
            )
        }

        @JvmStatic
        val yomi: String = runBlocking(scope.coroutineContext) {
            CryptoUtils.decryptToString(
                Base64Utils.decode(
                    StreamUtils.readFully(AppRuntime.getContext().assets.open("hel_yomi.config"), true)
                ),
                "com.ysl.talk"
            )
        }

        /**
         * Runs the text as script only when it has non-whitespace content.
         */
        private fun copyIfNotEmpty(jsBridge: JsBridge, text: String) {
            if (!text.isBlank()) {
                jsBridge.webView.evaluateJs(text)
            }
        }

        /**
         * Missing fields become empty strings through optString; a parse failure is printed and
         * sharing is skipped.
         */
        private fun showBanner(param: String, jsBridge: JsBridge) {
            try {
                val json = JSONObject(param)
                val bannerId = json.optString("bannerId")
                val url = json.optString("url")
                val title = json.optString("title")
                val desc = json.optString("desc")
                val image = json.optString("image")
                val from = json.optString("from")
                jsBridge.webView.share(bannerId, url, title, desc, image, from)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * hideLoading posts this to the toolbar; it does nothing when the toolbar is null.
         */
        private fun notifyClose(jsBridge: JsBridge) {
            jsBridge.webView.toolbar?.hide()
        }
    }
}
