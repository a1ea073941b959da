/*
 * Embeds a WebView in a frame layout and connects it to the app. init reads the launch Bundle,
 * fills placeholders and query parameters into the start URL, configures the WebView's settings
 * and clients, registers the JSInterface bridge and then loads the page. loadPage keeps that
 * bridge and the app's user agent only for whitelisted hosts, and uses the WebView's own user
 * agent everywhere else. Page scripts call WebJSInterface methods off the UI thread; several of
 * them post work back, and runScript sends results to the page the same way. Back and close
 * requests go to the optional Host first. destroyWeb tears everything down and nulls webView, so
 * tasks already queued by runScript, clearCache or onPostComplete skip it.
 */
package app.widget3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import picker.MediaSelectActivity;

import app.bottle.StringUtils;
import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.core.HttpClient;
import app.core.RequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import app.ui.BackPhotoActivity;
import app.ui.PrivateChatActivity;
import app.ui.CpActivity;
import app.ui.BaseActivity;

import unnamed.UrlConfig;
import unnamed.JsonUtils;
import unnamed.Analytics;
import unnamed.ChatRoom;
import unnamed.ShareHelper;
import unnamed.PackedMath;
import unnamed.ImagePicker;
import unnamed.BasePopup;
import unnamed.WordFilter;
import unnamed.Md5Util;
import unnamed.ResultPair;
import unnamed.CryptoUtil;
import unnamed.ShareController;
import unnamed.NetworkUtil;
import unnamed.BackKeyListener;
import unnamed.ResourceHelper;
import unnamed.UrlRouter;
import unnamed.SharePopup;
import unnamed.AccountState;
import unnamed.ApiParams;
import unnamed.BalanceDialog;
import unnamed.FirstChargeDialog;
import unnamed.Logger4;
import unnamed.ToastUtil;
import unnamed.DeviceInfo2;
import unnamed.JumpUtils;
import unnamed.PickerConfig;

import app.ui.BottleMusicRankActivity;

import app.widget4.AutoPlayer;

import app.radio.RadioRoomPresenter;
import androidx.collection.ArrayMap;

/**
 * init must be called before any other method, because it sets activity, webView, url, userAgent
 * and jsInterface, and most methods dereference them.
 */
public class WebContainerView extends RatioFrameLayout implements ShareController.ShareCallback {
    public BaseActivity activity;
    /**
     * Holds the page-supplied callback name from the most recent uploadPhoto request, stored by
     * handleUpload before the picker opens.
     */
    public String callbackName;
    /**
     * Taken from the WebView in init and refilled by scaleChecker while it is still zero or
     * negative; awaitScale returns it.
     */
    public float scale;
    /**
     * Holds the start URL after placeholder substitution and the added lang and t parameters.
     * handleBack reloads it, and isSameBaseUrl compares the current page against it.
     */
    public String url;
    /**
     * Holds the WebView's default user agent, saved in init before it is overridden. loadPage puts
     * it back for hosts that are not whitelisted, so only whitelisted pages see the app's agent
     * string.
     */
    public String userAgent;
    public static final int version = 0;
    /**
     * Writes scale only while it is not positive, so the first positive value read from the
     * WebView sticks. awaitScale posts this task, and it does nothing once webView has been
     * nulled.
     */
    public final Runnable scaleChecker = new Runnable() {
        @Override
        public final void run() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebContainerView webContainerView = WebContainerView.this;
            if (webContainerView.scale <= 0.0f) {
                IsolatedWebView isolatedWebView = webContainerView.webView;
                if (isolatedWebView != null) {
                    webContainerView.scale = isolatedWebView.getScale();
                }
            }
        }
    };
    public Host host;
    /**
     * Read from the "isJump2FirstPage" extra. When true, handleBack returns to the start URL
     * instead of stepping back through history one page at a time.
     */
    public boolean jumpToFirstPage;
    public AutoPlayer loadingView;
    /**
     * Counts the checks awaitScale has posted in its current call; it is reset to 0 before that
     * call returns.
     */
    public int retryCount = 0;
    /**
     * Filled by init: first an optional share item, then any items passed in under
     * "web_right_menuinfos".
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * Set to true by XGPay just before the balance dialog is shown.
     */
    public boolean payInProgress;
    /** Set by the page (setFullScreen): it draws under the status bar. */
    public boolean fullScreen;

    public boolean isFullScreen() {
        return fullScreen;
    }
    /**
     * Read from "extra_third_game". The value 1 turns on the LingxianAndroid bridge and extra
     * database settings in init, and the token-destroy request in destroyWeb.
     */
    public int thirdGameType;
    public String gameToken;
    /**
     * Created the first time showShareDialog runs, together with sharePanel, and reused
     * afterwards; destroyWeb dismisses it and drops it.
     */
    public SharePopup popupWindow;
    /**
     * Made visible in init only when there is no network connection at that moment.
     */
    public LinearLayout bottomBar;
    /**
     * Stored by openPhotoPicker; handleUpload passes null here.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public boolean stateFlag;
    public ShareController sharePanel;
    public boolean isTransparent = false;
    public IsolatedWebView webView;
    /** The page interface, given only to pages of the whitelisted hosts (loadPage). */
    public WebJSInterface jsInterface;

    /**
     * Its methods are called by page scripts on a WebView background thread, not on the UI thread,
     * which is why view work is posted. Both fields point to the same container.
     */
    public static class WebJSInterface {
        public final WebContainerView container;
        public final WebContainerView containerView;

        public WebJSInterface(WebContainerView webContainerView) {
            this.container = webContainerView;
            this.containerView = webContainerView;
        }

        @JavascriptInterface
        public void chat(int i9) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebContainerView webContainerView = this.container;
            Intent intent = new Intent(webContainerView.activity, (Class<?>) PrivateChatActivity.class);
            intent.putExtra("opposite_uid", i9);
            JumpUtils.safeStartActivity(webContainerView.activity, intent);
        }

        @JavascriptInterface
        public String checkWords(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Map eventParams = new ArrayMap<>();
            eventParams.put("checkStatus", 0);
            try {
                JSONObject jSONObject = new JSONObject(str);
                String optString = jSONObject.optString("content");
                eventParams.put("content", optString);
                if (jSONObject.optInt("type", 0) == 0) {
                    eventParams.put("checkStatus", Integer.valueOf(WordFilter.containsProhibitedWord(optString) ? 1 : 0));
                } else {
                    ResultPair filtered = WordFilter.filterSensitiveWords(optString);
                    eventParams.put("content", filtered.getFirst());
                    eventParams.put("checkStatus", Integer.valueOf(((Boolean) filtered.getSecond()).booleanValue() ? 1 : 0));
                }
            } catch (Exception unused) {
            }
            // On any exception the map keeps what was set before the failure; a malformed argument
            // gives just {"checkStatus":0}.
            return JsonUtils.toJsonSafe(eventParams);
        }

        @JavascriptInterface
        public void clearCache() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebContainerView webContainerView = this.container;
            webContainerView.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            IsolatedWebView isolatedWebView = webContainerView.webView;
            if (isolatedWebView != null) {
                // The clearing is posted because WebView methods have to run on the UI thread, and
                // this bridge call is not on it.
                isolatedWebView.post(new ClearCacheTask(webContainerView));
            }
        }

        @JavascriptInterface
        public void closeWeb() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Goes through closeWeb2, so a Host can take over the close before the activity is
            // finished.
            this.container.closeWeb2();
        }

        @JavascriptInterface
        public String decryptAction(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                // Decrypts the UTF-8 bytes of the argument. On any failure the error is logged and
                // the input string is returned unchanged.
                return new String(CryptoUtil.decrypt(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
            } catch (Exception e9) {
                Logger4.error("KQ", e9);
                return str;
            }
        }

        @JavascriptInterface
        public String getDeviceId() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return DeviceInfo2.getDeviceId(RcApplication.getInstance());
        }

        @JavascriptInterface
        public void getMicUids() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Builds a list of entries with uid, avatar, nick and pos. Microphone users come first
            // with micType 1, then non-null seats with micType 0. The list is sent to the page's
            // setMicUids as {"mode":1,"uids":[...]}.
            ArrayList arrayList = new ArrayList();
            Iterator it = RadioRoomPresenter.getInstance().getMicUsers().iterator();
            // Walks the microphone users until the iterator runs out; the else branch then adds
            // the seats, sends the result and returns.
            while (true) {
                if (it.hasNext()) {
                    AccountState accountState = (AccountState) it.next();
                    HashMap hashMap = new HashMap();
                    hashMap.put("uid", accountState.getUid());
                    hashMap.put("avatar", accountState.getInfo().getAvatar());
                    hashMap.put("nick", accountState.getNick());
                    hashMap.put("pos", accountState.getInfo().getPosition());
                    hashMap.put("micType", 1);
                    arrayList.add(hashMap);
                } else {
                    AccountState[] seatUsers = RadioRoomPresenter.getInstance().getSeats();
                    if (seatUsers != null) {
                        for (int i11 = 0; i11 < seatUsers.length; i11++) {
                            // Each seat has its own try, so a seat that throws is skipped and the
                            // remaining seats are still added.
                            try {
                                AccountState accountState2 = seatUsers[i11];
                                if (accountState2 != null) {
                                    HashMap hashMap2 = new HashMap();
                                    hashMap2.put("uid", accountState2.getUid());
                                    hashMap2.put("avatar", accountState2.getInfo().getAvatar());
                                    hashMap2.put("nick", accountState2.getNick());
                                    hashMap2.put("pos", accountState2.getInfo().getPosition());
                                    hashMap2.put("micType", 0);
                                    arrayList.add(hashMap2);
                                }
                            } catch (Exception e9) {
                                e9.printStackTrace();
                            }
                        }
                    }
                    try {
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("mode", 1);
                        hashMap3.put("uids", arrayList);
                        // JSONObject.quote wraps the JSON text as a JavaScript string literal, so
                        // setMicUids receives a string rather than an object. runScript moves the
                        // call onto the UI thread.
                        this.container.runScript("javascript:setMicUids(" + JSONObject.quote(JsonUtils.toJsonSafe(hashMap3)) + ")");
                        return;
                    } catch (Exception e10) {
                        e10.printStackTrace();
                        return;
                    }
                }
            }
        }

        @JavascriptInterface
        public String getSign(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            JSONObject jSONObject = new JSONObject();
            // These checks run on the raw text before parsing, so they fire even when the JSON
            // turns out to be invalid.
            if (str.contains("task.giveBeans")) {
                ReportManager.notifyAction();
            }
            if (str.contains("report.reportUser")) {
                ReportManager.notifyAction();
            }
            try {
                JSONObject jSONObject2 = new JSONObject(str).getJSONObject("data");
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList = new ArrayList();
                Iterator keys = jSONObject2.keys();
                while (keys.hasNext()) {
                    arrayList.add((String) keys.next());
                }
                Collections.sort(arrayList);
                for (int i10 = 0; i10 < arrayList.size(); i10++) {
                    sb.append("{" + ((String) arrayList.get(i10)) + "}{" + jSONObject2.get((String) arrayList.get(i10)) + "}");
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Stays empty if hashing throws, and the empty sign is still returned.
                String str2 = "";
                try {
                    str2 = Md5Util.md5Hex(sb.toString() + "<SIGN_SALT>" + currentTimeMillis);
                } catch (Exception e9) {
                    e9.printStackTrace();
                }
                jSONObject.put("sign", str2);
                // The returned timestamp is the same value that went into the hash.
                jSONObject.put("timestamp", currentTimeMillis);
                // A missing "data" object leaves the result as {}. A missing "callbackId" leaves
                // sign and timestamp in place without it, because the JSONException is raised
                // after they were put.
                jSONObject.put("callbackId", new JSONObject(str).getString("callbackId"));
            } catch (JSONException e10) {
                Logger4.error("getSign", e10);
            }
            StringBuilder b10 = new StringBuilder("json:").append(str).append("---signJson:");
            b10.append(jSONObject.toString());
            Logger4.debug("getSign", b10.toString());
            return jSONObject.toString();
        }

        @JavascriptInterface
        public int getStatusBarHeight() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @JavascriptInterface
        public void goJudgeFunction() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebContainerView webContainerView = this.container;
            // The judging screen is not in this tree; the song rank list, where song works are rated, stands for it.
            Intent intent = new Intent(webContainerView.activity, (Class<?>) BottleMusicRankActivity.class);
            JumpUtils.safeStartActivity(webContainerView.activity, intent);
            // Finishing after the start means the rank screen replaces the web screen rather than
            // stacking above it.
            webContainerView.activity.finish();
        }

        @JavascriptInterface
        public void goRoompage(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // A null or empty room id is ignored. Otherwise a ChatRoom carrying only the id is
            // entered.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            ChatRoom chatRoom = new ChatRoom();
            chatRoom.setRoomId(str);
            RadioRoomPresenter.getInstance().enterRoom(chatRoom);
        }

        @JavascriptInterface
        public void goUserInfo() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Notifies ReportManager, opens BackPhotoActivity and finishes the web screen.
            ReportManager.notifyAction();
            WebContainerView webContainerView = this.container;
            Intent intent = new Intent(webContainerView.activity, (Class<?>) BackPhotoActivity.class);
            JumpUtils.safeStartActivity(webContainerView.activity, intent);
            webContainerView.activity.finish();
        }

        @JavascriptInterface
        public void goWalletpage() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            JumpUtils.openHelpPage(this.container.activity);
        }

        @JavascriptInterface
        public void hideLoading() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                // The task is posted to the loading view so that stopLoading runs on the UI
                // thread. The field is read again inside the task, in case it changed.
                AutoPlayer autoPlayer = this.container.loadingView;
                if (autoPlayer != null) {
                    autoPlayer.post(new Runnable() {
                        @Override
                        public final void run() {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            AutoPlayer autoPlayer2 = WebJSInterface.this.container.loadingView;
                            if (autoPlayer2 != null) {
                                autoPlayer2.stopLoading();
                            }
                        }
                    });
                }
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        }

        @JavascriptInterface
        public void onCopyComplete(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ((ClipboardManager) RcApplication.getInstance().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, str));
            ToastUtil.show(RcApplication.getInstance(), R.string.l2);
        }

        @JavascriptInterface
        public void onCoupleClockInTask(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        @JavascriptInterface
        public void onGetTokenResult(String str, String str2, String str3) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            Intent intent = new Intent();
            intent.putExtra("phone_num", str2);
            intent.putExtra("token", str);
            intent.putExtra("code", str3);
            WebContainerView webContainerView = this.container;
            webContainerView.activity.setResult(0, intent);
            webContainerView.activity.finish();
        }

        @JavascriptInterface
        public void onGoToAskCouple(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReportManager.notifyAction();
            // Integer.parseInt throws NumberFormatException on text that is not numeric, and
            // nothing here catches it.
            CpActivity.start(RcApplication.getInstance(), Integer.parseInt(str));
        }

        @JavascriptInterface
        public void onPostComplete() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Reads the text of the first clip item. A missing clip, item or text leaves an empty
            // string, which is sent to the page's post() as a quoted string literal.
            ClipboardManager clipboardManager = (ClipboardManager) RcApplication.getInstance().getSystemService("clipboard");
            String str;
            try {
                str = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            } catch (Exception e9) {
                e9.printStackTrace();
                str = "";
            }
            IsolatedWebView isolatedWebView = this.container.webView;
            if (isolatedWebView != null) {
                final String text = str;
                isolatedWebView.post(new Runnable() {
                    @Override
                    public final void run() {
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        IsolatedWebView isolatedWebView2 = WebJSInterface.this.container.webView;
                        if (isolatedWebView2 != null) {
                            isolatedWebView2.loadUrl("javascript:post(" + JSONObject.quote(text) + ")");
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void onReportComplete() {
            // Finishes the hosting activity directly, without asking the Host.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.container.activity.finish();
        }

        @JavascriptInterface
        public void onTransComplete(boolean z10) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The help page opens only when the page reports success.
            if (z10) {
                JumpUtils.openHelpPage(this.container.activity);
            }
        }

        @JavascriptInterface
        public void reportWebEvent(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                Logger4.verbose("KQ", "json=" + str);
                JSONObject jSONObject = new JSONObject(str);
                if (StringUtils.isEmpty(jSONObject.optString("eventId"))) {
                    return;
                }
                String optString = jSONObject.optString("properties");
                Map eventParams = null;
                if (!StringUtils.isEmpty(optString)) {
                    JSONObject jSONObject2 = new JSONObject(optString);
                    Iterator keys = jSONObject2.keys();
                    while (keys.hasNext()) {
                        String str2 = (String) keys.next();
                        String optString2 = jSONObject2.optString(str2);
                        int i10 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(i10 / 13);
                        if (eventParams == null) {
                            eventParams = new ArrayMap<>();
                        }
                        try {
                            eventParams.put(str2, optString2);
                        } catch (Exception unused) {
                        }
                    }
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (eventParams != null) {
                    new JSONObject(eventParams);
                }
                Analytics.report();
            } catch (Exception e9) {
                Logger4.error("KQ", e9);
            }
        }

        @JavascriptInterface
        public void sendJsData(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Passes the raw text to JumpUtils for routing. Scripts the router wants run in the
            // page go through runScript, which moves them onto the UI thread.
            JumpUtils.startJumpActivity(this.container.activity, str, new UrlRouter.RouteCallback() {
                @Override
                public void executeScript(String script) {
                    container.runScript(script);
                }
            });
        }

        @JavascriptInterface
        public void sendLuckyBox(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                JSONObject jSONObject = new JSONObject(str);
                int optInt = jSONObject.optInt("toUid");
                int optInt2 = jSONObject.optInt("boxType");
                int optInt3 = jSONObject.optInt("modeType");
                if (!NetworkUtil.isNetworkConnected() || optInt == 0) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.a4h);
                    return;
                }
                if (optInt3 == 1) {
                    PackedMath.sendGift(String.valueOf(optInt), 0, 2, 1, 0, 1, optInt2, null);
                }
            } catch (JSONException e9) {
                e9.printStackTrace();
            }
            closeWeb();
        }

        @JavascriptInterface
        public void setFullScreen(boolean z10) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Only stores the flag; isFullScreen reports it to whoever lays out the screen.
            container.fullScreen = z10;
        }

        @JavascriptInterface
        public void setFullScreenWithBack(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        @JavascriptInterface
        public void setStatusBarStyle(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        }

        @JavascriptInterface
        public void share(final String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Parsing and the dialog both run on the UI thread. Missing keys become empty strings
            // through optString. The values reach showShareDialog in the order bannerId, url,
            // title, desc, image, from.
            this.container.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        String bannerId = jSONObject.optString("bannerId");
                        String optString = jSONObject.optString("url");
                        String optString2 = jSONObject.optString("title");
                        String optString3 = jSONObject.optString("desc");
                        String optString4 = jSONObject.optString("image");
                        String from = jSONObject.optString("from");
                        WebContainerView webContainerView = WebJSInterface.this.container;
                        webContainerView.getClass();
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        IsolatedWebView isolatedWebView = webContainerView.webView;
                        if (isolatedWebView != null) {
                            webContainerView.showShareDialog(isolatedWebView, bannerId, optString, optString2, optString3, optString4, from);
                        }
                    } catch (Exception e9) {
                        e9.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void showFirstPayDialog() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The dialog is shown on the top activity's fragment manager; the cast throws if that
            // activity is not a BaseActivity.
            FirstChargeDialog firstChargeDialog = new FirstChargeDialog();
            ClickHandler clickHandler = new ClickHandler();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            firstChargeDialog.closeClickListener = clickHandler;
            firstChargeDialog.show(((BaseActivity) JumpUtils.getTopActivity()).getSupportFragmentManager(), "");
        }

        @JavascriptInterface
        public void uploadPhoto(String str) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                JSONObject jSONObject = new JSONObject(str);
                // A missing "lwRatio" gives NaN from optDouble, and handleUpload treats NaN as no
                // crop because NaN > 0 is false. A missing "cameraFacing" is 0.
                WebContainerView.handleUpload(this.container, jSONObject.optString("callback"), (float) jSONObject.optDouble("lwRatio"), jSONObject.optBoolean("useCameraOnly"), jSONObject.optInt("cameraFacing", 0));
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        }
    }

    /**
     * Registered under "LingxianAndroid" only when thirdGameType is 1.
     */
    public class LingxianJSInterface {
        public LingxianJSInterface() {
        }

        @JavascriptInterface
        public void XGGameClose() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Follows the same Host-first close path as closeWeb.
            WebContainerView.this.closeWeb2();
        }

        @JavascriptInterface
        public void XGPay() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebContainerView webContainerView = WebContainerView.this;
            webContainerView.payInProgress = true;
            new BalanceDialog();
            BalanceDialog.show(webContainerView.activity, 3, Integer.MAX_VALUE, new BooleanParamInvoker());
        }
    }

    public WebContainerView(Context context) {
        this(context, null);
    }

    /**
     * Stores the callback name first. With useCameraOnly it opens MediaSelectActivity with camera
     * and photo enabled. Otherwise it opens the source dialog through openPhotoPicker with a null
     * file callback. Both paths use request code 4769, so results come back under a single code.
     * For example, ratio 1.5 turns on cropping with that aspect.
     */
    public static void handleUpload(WebContainerView webContainerView, String str, float f, boolean z10, int i9) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        webContainerView.getClass();
        int i11 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        webContainerView.callbackName = str;
        if (z10) {
            ComponentActivity baseActivity = webContainerView.activity;
            ReadTracker.readCount = ~(i11 / 13);
            PickerConfig config = new PickerConfig();
            // Zero, negative or NaN ratios turn cropping off.
            if (f > 0.0f) {
                config.crop = true;
                config.aspectRatio = f;
            } else {
                config.crop = false;
            }
            config.showCamera = true;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            config.requestCode = 4769;
            config.takePhoto = true;
            // With cropping on, the config goes into the "key_config" extra and the activity is
            // started for a result directly. Without cropping, MediaSelectActivity.start is used.
            if (config.crop) {
                int mode = MediaSelectActivity.launchMode;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                Intent intent = new Intent(baseActivity, (Class<?>) MediaSelectActivity.class);
                intent.putExtra("key_config", config);
                baseActivity.startActivityForResult(intent, 4769);
                return;
            }
            MediaSelectActivity.start(baseActivity, 4769, config);
            return;
        }
        webContainerView.openPhotoPicker(null, f, i9);
    }

    public final boolean isSameBaseUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (str == null) {
            return true;
        }
        try {
            Uri parse = Uri.parse(URLDecoder.decode(this.url, "utf-8"));
            Uri parse2 = Uri.parse(URLDecoder.decode(str, "utf-8"));
            String b10 = StringUtils.formatSafe("%s%s%s", parse.getScheme(), parse.getAuthority(), parse.getPath());
            String b11 = StringUtils.formatSafe("%s%s%s", parse2.getScheme(), parse2.getAuthority(), parse2.getPath());
            return b10.equalsIgnoreCase(b11);
        } catch (Exception e9) {
            e9.printStackTrace();
            return false;
        }
    }

    /**
     * onCloseRequested returning true means the Host handled the close, and the activity is not
     * finished.
     */
    public final void closeWeb2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Host host = this.host;
        if (host == null || !host.onCloseRequested()) {
            this.activity.finish();
        }
    }

    /**
     * The token-destroy request is sent first, while gameToken is still available. The WebView is
     * then detached from its parent before destroy(). webView is nulled last so that tasks already
     * posted find nothing to act on.
     */
    public final void destroyWeb() {
        int i9 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        IsolatedWebView isolatedWebView = this.webView;
        if (isolatedWebView != null) {
            if (this.thirdGameType == 1) {
                ReadTracker.readCount = ~(i9 / 13);
                HashMap<String, Object> buildActionParams = ApiParams.buildActionParams("Action/MiniGame.tokenDestroy");
                buildActionParams.put("gameToken", this.gameToken);
                HttpClient.request(buildActionParams, new ValueChangeCallback());
            }
            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.removeAllViews();
            this.webView.clearCache(false);
            this.webView.destroy();
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismissing and dropping the popup and panel means the next showShareDialog would build
        // new ones.
        BasePopup popup = this.popupWindow;
        if (popup != null) {
            popup.dismiss();
            this.popupWindow = null;
        }
        ShareController panel = this.sharePanel;
        if (panel != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ShareHelper shareHelper = panel.shareManager;
            shareHelper.getClass();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Clears the share helper's reference to the activity so the activity is not kept
            // after teardown.
            shareHelper.activity = null;
            this.sharePanel = null;
        }
        this.webView = null;
    }

    // Schedules up to ten scale checks while no positive scale is known.
    public final float awaitScale() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Runnable runnable = this.scaleChecker;
        // Drops checks still queued from an earlier call before new ones are posted.
        removeCallbacks(runnable);
        float f;
        while (true) {
            f = this.scale;
            if (!(f <= 0.0f)) {
                break;
            }
            int i12 = this.retryCount;
            if (i12 >= 10) {
                break;
            }
            // With scale at 0 this posts ten checks, the first with a 100 ms delay and the other
            // nine with none. It then returns whatever scale holds at that point, which may still
            // be zero or less.
            postDelayed(runnable, i12 == 0 ? 100L : 0L);
            this.retryCount++;
        }
        this.retryCount = 0;
        return f;
    }

    /**
     * bundle must be non-null. An empty "base_webview_url" finishes the activity and returns
     * before the settings, bridge and load steps.
     */
    public final void init(BaseActivity baseActivity, Bundle bundle, Host host) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity = baseActivity;
        setPadding(0, 0, 0, 0);
        setBackgroundColor(RcApplication.getAppValue(R.color.hs));
        IsolatedWebView isolatedWebView = new IsolatedWebView(baseActivity);
        this.webView = isolatedWebView;
        // The -1 sizes are MATCH_PARENT, so the WebView fills this view.
        addView(isolatedWebView, -1, -1);
        // The layout is inflated after the WebView, so its children draw above the page.
        View.inflate(getContext(), R.layout.op, this);
        // A missing view makes findViewById return null, and the resulting exception is swallowed
        // so setup continues.
        try {
            ((TextView) findViewById(R.id.app)).setText(RcApplication.getStringRes(R.string.a0q));
        } catch (Exception unused) {
        }
        this.thirdGameType = bundle.getInt("extra_third_game", 0);
        this.gameToken = bundle.getString("extra_game_token");
        this.loadingView = (AutoPlayer) findViewById(R.id.a4f);
        this.loadingView.startLoading();
        this.bottomBar = (LinearLayout) findViewById(R.id.a7s);
        // The bar's visibility reflects connectivity only at this moment.
        if (NetworkUtil.isNetworkConnected()) {
            this.bottomBar.setVisibility(View.GONE);
        } else {
            this.bottomBar.setVisibility(View.VISIBLE);
        }
        IsolatedWebView scrollingView = this.webView;
        IsolatedWebView.ScrollCallback scrollCallback = new IsolatedWebView.ScrollCallback() {
            @Override
            public void onScroll(int scrollY) {
            }
        };
        scrollingView.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        scrollingView.scrollCallback = scrollCallback;
        // For a transparent page the background colour is set and then its alpha is set to 0.
        boolean z10 = bundle.getBoolean("web_isTransparent", false);
        this.isTransparent = z10;
        if (z10) {
            this.webView.setBackgroundColor(RcApplication.getAppValue(R.color.gn));
            if (this.webView.getBackground() != null) {
                this.webView.getBackground().setAlpha(0);
            }
        }
        this.host = host;
        boolean z11 = bundle.getBoolean("extra_is_show_share", false);
        // The share item keeps the whole launch Bundle as extras, so its click reads the share
        // fields from the same keys the launcher set.
        if (z11) {
            MenuItem menuItem = new MenuItem(RcApplication.getStringRes(R.string.ag2), new MenuClickListener() {
                @Override
                public void onClick(MenuItem menuItem2) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    Bundle bundle2 = menuItem2.extras;
                    if (bundle2 != null) {
                        WebContainerView webContainerView = WebContainerView.this;
                        webContainerView.showShareDialog(webContainerView.webView, bundle2.getString("extra_banner_id"), bundle2.getString("extra_share_url"), bundle2.getString("extra_share_title"), bundle2.getString("extra_share_conent"), bundle2.getString("extra_share_image_url"), "");
                    }
                }
            });
            menuItem.extras = bundle;
            this.menuItems.add(menuItem);
        }
        // Items that arrive through a Parcel carry only title, iconRes and subtitle, so each one
        // is given an ActivityMenuClickListener here.
        ArrayList<MenuItem> parcelableArrayList = bundle.getParcelableArrayList("web_right_menuinfos");
        if (parcelableArrayList != null) {
            Iterator<MenuItem> it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                MenuItem next = it.next();
                this.menuItems.add(next);
                next.clickListener = new ActivityMenuClickListener(baseActivity);
            }
        }
        String string = bundle.getString("base_webview_url");
        this.url = string;
        if (TextUtils.isEmpty(string)) {
            baseActivity.finish();
            return;
        }
        int i15 = bundle.getInt("extra_uid", 0);
        int i16 = bundle.getInt("extra_sid", 0);
        if (this.url.contains("#ID#")) {
            this.url = this.url.replaceAll("#ID#", String.valueOf(RcApplication.getInstance().getUid()));
        }
        if (this.url.contains("#TOKEN#")) {
            this.url = this.url.replaceAll("#TOKEN#", RcApplication.getInstance().getToken());
        }
        if (this.url.contains("#SID#")) {
            this.url = this.url.replaceAll("#SID#", String.valueOf(i16));
        }
        if (this.url.contains("#UID#")) {
            this.url = this.url.replaceAll("#UID#", String.valueOf(i15));
        }
        if (this.url.contains("#lang#")) {
            this.url = this.url.replaceAll("#lang#", UrlConfig.getLocaleTag());
        }
        if (this.url.contains("#RID#")) {
            this.url = this.url.replaceAll("#RID#", String.valueOf(RadioRoomPresenter.getInstance().getRoomId()));
        }
        Uri parse = Uri.parse(this.url);
        Uri.Builder buildUpon = parse.buildUpon();
        if (StringUtils.isEmpty(parse.getQueryParameter("lang"))) {
            buildUpon.appendQueryParameter("lang", UrlConfig.getLocaleTag());
        }
        if (StringUtils.isEmpty(parse.getQueryParameter("t"))) {
            buildUpon.appendQueryParameter("t", String.valueOf(System.currentTimeMillis()));
        }
        this.url = buildUpon.build().toString();
        Host host2 = this.host;
        if (host2 != null) {
            // The title may be a string resource id as an Integer, or any other object, which is
            // shown through toString.
            Object obj = bundle.get("actionbar_title");
            if (obj != null) {
                if (obj instanceof Integer) {
                    this.host.setTitle(RcApplication.getStringRes(((Integer) obj).intValue()));
                } else {
                    host2.setTitle(obj.toString());
                }
            }
        }
        this.jumpToFirstPage = bundle.getBoolean("isJump2FirstPage", false);
        bundle.getBoolean("is_show_top_toolbar", true);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WebSettings settings = this.webView.getSettings();
        // The default agent must be read before setUserAgentString replaces it, because loadPage
        // needs it later.
        this.userAgent = settings.getUserAgentString();
        settings.setUserAgentString(RequestBuilder.getUserAgent());
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Software rendering is used while setup runs; the layer is switched to hardware at the
        // end of init.
        this.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // These production-dependent settings override the DOM storage call above. In production,
        // DOM storage and the database are off and cache mode is 2 (LOAD_NO_CACHE). Elsewhere they
        // are on and cache mode is -1 (LOAD_DEFAULT).
        settings.setDomStorageEnabled(!RcApplication.getInstance().isProductionEnv());
        settings.setCacheMode(RcApplication.getInstance().isProductionEnv() ? 2 : -1);
        settings.setDatabaseEnabled(!RcApplication.getInstance().isProductionEnv());
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        this.webView.setWebChromeClient(new BrowserChromeClient(this));
        this.webView.setOnKeyListener(new BackKeyListener(this));
        IsolatedWebView interfaceTarget = this.webView;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Host host3 = this.host;
        WebJSInterface createJsInterface;
        // A Host may supply its own WebJSInterface subclass; null or no Host falls back to the
        // default one.
        if (host3 != null) {
            createJsInterface = host3.createJsInterface(this);
        } else {
            createJsInterface = null;
        }
        this.jsInterface = createJsInterface == null ? new WebJSInterface(this) : createJsInterface;
        // Registered before loadPage, which then keeps or removes it depending on the URL's host.
        interfaceTarget.addJavascriptInterface(this.jsInterface, "JSInterface");
        // For game mode the database path is set to the app's files directory, and media playback
        // needs a user gesture.
        if (this.thirdGameType == 1) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            WebSettings settings2 = this.webView.getSettings();
            settings2.setDatabasePath(RcApplication.getInstance().getFilesDir().getAbsolutePath());
            settings2.setMediaPlaybackRequiresUserGesture(true);
            settings2.setDatabaseEnabled(!RcApplication.getInstance().isProductionEnv());
            this.webView.addJavascriptInterface(new LingxianJSInterface(), "LingxianAndroid");
        }
        this.webView.setDrawingCacheEnabled(true);
        // The initial scale is read here, and scaleChecker fills it later if it is not yet
        // positive.
        this.scale = this.webView.getScale();
        loadPage(this.url);
        String str7 = this.url;
        // The session token must not reach the log.
        String token = RcApplication.getInstance().getToken();
        if (str7 != null && !TextUtils.isEmpty(token)) {
            str7 = str7.replace(token, "***");
        }
        Logger4.info("TEST", "web : " + (str7 == null ? "null" : str7));
        this.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Same as runScript.
     */
    public final void runJavascript(String str) { runScript(str); }

    /**
     * Posts to this view's queue so that it can be called from bridge threads. If webView has been
     * nulled by the time the task runs, nothing is evaluated. Exceptions from evaluation are
     * swallowed.
     */
    public final void runScript(final String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        post(new Runnable() {
            @Override
            public final void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    IsolatedWebView isolatedWebView = WebContainerView.this.webView;
                    if (isolatedWebView != null) {
                        isolatedWebView.evaluateJavascript(str, null);
                    }
                } catch (Exception unused) {
                }
            }
        });
    }

    /**
     * A host is whitelisted when it equals an entry or ends with "." plus that entry. An entry
     * "h.com" matches "a.h.com" but not "xh.com". Matching is case-sensitive. A URL without a host
     * is never whitelisted. Null or empty input loads nothing.
     */
    public final void loadPage(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String host = Uri.parse(str).getHost();
        HashSet hashSet = new HashSet(UrlConfig.whitelistHosts);
        hashSet.add("forms.gle");
        boolean z11 = false;
        if (!TextUtils.isEmpty(host)) {
            Iterator it = hashSet.iterator();
            while (true) {
                if (it.hasNext()) {
                    String whitelisted = (String) it.next();
                    if (host.equals(whitelisted) || host.endsWith("." + whitelisted)) {
                        z11 = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        IsolatedWebView isolatedWebView = this.webView;
        if (isolatedWebView != null) {
            if (z11) {
                // Whitelisted pages get the app's user agent and the bridge. Other pages get the
                // saved default agent and lose the bridge before loading.
                isolatedWebView.getSettings().setUserAgentString(RequestBuilder.getUserAgent());
                isolatedWebView.addJavascriptInterface(this.jsInterface, "JSInterface");
            } else {
                isolatedWebView.getSettings().setUserAgentString(this.userAgent);
                isolatedWebView.removeJavascriptInterface("JSInterface");
            }
            this.webView.loadUrl(str);
        }
    }

    /**
     * Keeps the file callback for the picker's result. It sets ImagePicker's request code to 4769,
     * the same code handleUpload uses, before showing the source dialog.
     */
    public final void openPhotoPicker(ValueCallback<Uri[]> valueCallback, float f, int i9) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.filePathCallback = valueCallback;
        BaseActivity baseActivity = this.activity;
        String stringRes = RcApplication.getStringRes(R.string.aey);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ImagePicker.requestCode = 4769;
        ImagePicker.showSourceDialog(baseActivity, stringRes, f, i9, 1, null, null);
    }

    /**
     * Same as refreshHome.
     */
    public final void afterScriptRun() { refreshHome(); }

    public final void refreshHome() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.webView != null) {
            // Goes through runScript, so the call to the page's refreshHomePage runs on the UI
            // thread.
            runScript("javascript:refreshHomePage()");
        }
    }

    /**
     * The arguments map to pageTag, link, title, text, imageUrl and from, in that order. They
     * overwrite the shared panel's previous values on every call. The popup opens at the bottom
     * centre of the given view.
     */
    public final void showShareDialog(IsolatedWebView isolatedWebView, final String str, final String str2, final String str3, final String str4, final String str5, final String str6) {
        int i9 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.popupWindow == null) {
            ReadTracker.readCount = ~(i9 / 13);
            String title = ResourceHelper.getInstance().getString(R.string.age);
            SharePopup popup = this.popupWindow = new SharePopup(this.activity, title, 1);
            BaseActivity baseActivity = this.activity;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.sharePanel = new ShareController(baseActivity, popup);
        }
        ShareController panel = this.sharePanel;
        panel.getClass();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        panel.pageTag = str;
        panel.title = str3;
        panel.link = str2;
        panel.text = str4;
        panel.imageUrl = str5;
        panel.from = str6;
        panel.callback = this;
        this.popupWindow.showAtLocation(isolatedWebView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public final void handleBack() {
        int i9 = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!this.jumpToFirstPage) {
            IsolatedWebView isolatedWebView = this.webView;
            if (isolatedWebView != null && isolatedWebView.canGoBack()) {
                this.webView.goBack();
                return;
            }
            Host host = this.host;
            // onBackPressed2 returning true means the Host consumed the back press.
            if (host == null || !host.onBackPressed2()) {
                this.activity.finish();
                return;
            }
            return;
        }
        ReadTracker.readCount = ~(i9 / 13);
        // isSameBaseUrl returns true for a null URL, so a WebView with no current page goes to the
        // Host or finishes.
        if (isSameBaseUrl(this.webView.getUrl())) {
            Host host2 = this.host;
            if (host2 == null || !host2.onBackPressed2()) {
                this.activity.finish();
                return;
            }
            return;
        }
        IsolatedWebView isolatedWebView2 = this.webView;
        if (isolatedWebView2 != null && isolatedWebView2.canGoBack()) {
            loadPage(this.url);
            return;
        }
        Host host3 = this.host;
        if (host3 == null || !host3.onBackPressed2()) {
            this.activity.finish();
        }
    }

    public WebContainerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WebContainerView(Context context, AttributeSet attributeSet, int i9) {
        super(context, attributeSet, i9);
    }

    /**
     * createJsInterface may return null to get the default bridge. onBackPressed2 and
     * onCloseRequested return true when the Host has handled the event itself.
     */
    public interface Host {
        WebJSInterface createJsInterface(WebContainerView webContainerView);

        boolean onBackPressed2();

        boolean onCloseRequested();

        void onPageLoaded(String str);

        void onPageUrlChanged(String str);

        void onProgressChanged(int i9);

        void setTitle(String str);
    }

    /**
     * A Parcel carries only title, iconRes and subtitle. extras and clickListener are lost across
     * parcelling, which is why init attaches a listener to each received item.
     */
    public static final class MenuItem implements Parcelable {
        /**
         * Rebuilds items through the Parcel constructor, which reads fields in the order
         * writeToParcel writes them.
         */
        public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
            @Override
            public MenuItem createFromParcel(Parcel parcel) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new MenuItem(parcel);
            }

            @Override
            public MenuItem[] newArray(int i9) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new MenuItem[i9];
            }
        };
        public Bundle extras;
        public String title;
        public int iconRes;
        public String subtitle;
        public MenuClickListener clickListener;

        /**
         * Items made this way get a fixed drawable as their icon.
         */
        public MenuItem(String str, MenuClickListener menuClickListener) {
            this.title = str;
            this.iconRes = R.drawable.al6;
            this.clickListener = menuClickListener;
        }

        @Override
        public int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i9) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            parcel.writeString(this.title);
            parcel.writeInt(this.iconRes);
            parcel.writeString(this.subtitle);
        }

        public MenuItem() {
        }

        /**
         * The read order must match writeToParcel: title, then iconRes, then subtitle.
         */
        public MenuItem(Parcel parcel) {
            this.title = parcel.readString();
            this.iconRes = parcel.readInt();
            this.subtitle = parcel.readString();
        }
    }

    /**
     * Called with the clicked item, so a single listener can read that item's extras.
     */
    public interface MenuClickListener {
        void onClick(MenuItem menuItem);
    }

    /** Clears the page's cache, form data, cookies and web storage. */
    public static final class ClearCacheTask implements Runnable {
        /**
         * The container is read when the task runs, not when it is created.
         */
        public final WebContainerView container;

        public ClearCacheTask(WebContainerView container) {
            this.container = container;
        }

        @Override
        public void run() {
            // If webView was nulled by destroyWeb before this ran, nothing is cleared. Cookie and
            // web storage removal use the process-wide CookieManager and WebStorage instances, so
            // they affect every WebView in the app. clearCache(true) also removes cached files on
            // disk.
            IsolatedWebView view = container.webView;
            if (view != null) {
                view.clearCache(true);
                view.clearFormData();
                view.clearSslPreferences();
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
                WebStorage.getInstance().deleteAllData();
            }
        }
    }
}
