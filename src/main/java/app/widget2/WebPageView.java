/*
 * Hosts an app-configured WebView inside a ratio-sized frame and wires it to the rest of the app.
 * init reads launch extras from a Bundle, builds the menu items, expands placeholders in the start
 * URL and then calls setupWebView, which configures settings, clients and the JavaScript bridge
 * before loading the page. Navigation requests from the page go through handleScheme and
 * loadUrlWithAgent, which pick the user agent and bridge by host. File and photo picks, share
 * dialogs and game token cleanup all share state kept in fields here. destroyWebView must be last,
 * since it nulls webView and every later web call then becomes a no-op.
 */
package app.widget2;

import unnamed.CacheManager;
import unnamed.UrlConfig;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.visitor.UserProfileActivity;
import app.badge.TextView2;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import app.ui.AccountBindingActivity;
import app.ui.BaseActivity;
import app.ui.FeedbackActivity;
import app.ui2.LoadingView;

import com.ysl.talk.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActivityResultHelper;
import unnamed.ApiResponse;
import app.radio.RadioRoomPresenter;
import unnamed.JumpUtils;
import unnamed.AppStorage;
import unnamed.Base64Utils;
import unnamed.BackgroundRunner;
import unnamed.FlagChecker;
import unnamed.GameCallback;
import unnamed.JsonUtils;
import app.core.HttpClient;
import unnamed.JsBridge;
import unnamed.LocaleUtils;
import unnamed.Logger;
import unnamed.PhotoChooser;
import unnamed.ProgressDialog;
import unnamed.RequestParams;
import app.bottle.ReportManager;
import unnamed.ResourceHelper;
import unnamed.ShareDialogHelper;
import app.core.RequestBuilder;
import unnamed.WebSecurity;
import app.widget3.RatioFrameLayout;

public class WebPageView extends RatioFrameLayout implements ShareDialogHelper.ShareListener {
    /**
     * Format template read from resources; loadJs fills its single argument with the script text
     * through formatSafe before handing it to the WebView.
     */
    public static final String JS_URL_FORMAT = AppRuntime.getStringById(R.string.jp);
    public BaseActivity activity;
    public String currentUrl;
    public int thirdGameType;
    public LinearLayout bottomBar;
    /**
     * Raw list holding the share item and any parcelled right-menu items added in init;
     * getMenuItems returns this same list, not a copy.
     */
    public final ArrayList menuItems = new ArrayList();
    public LoadingView toolbar;
    /**
     * Set by pauseView and cleared at the end of resumeView, so a resume that follows a pause
     * tells the page to reload.
     */
    public boolean pendingReload;
    /**
     * When true, resumeView asks the page to update coins and refresh its home page; resumeView
     * does not reset it.
     */
    public boolean pendingCoinRefresh;
    /**
     * Starts as the WebView scale captured in setupWebView; scaleRunnable only refills it while it
     * is zero or negative.
     */
    public float pageScale;
    /**
     * Name of the page's JavaScript upload callback; while non-empty, uploadPhoto answers the page
     * with base64 data instead of using fileCallback.
     */
    public String uploadCallbackName;
    /**
     * Pending WebView file-chooser callback; uploadPhoto and handleActivityResult deliver the
     * picked result to it.
     */
    public ValueCallback<Uri[]> fileCallback;
    /**
     * Token from the launch extras, sent to the token-destroy API when the view is destroyed for a
     * game page.
     */
    public String gameToken;
    public ProgressDialog loadingDialog;

    public ShareDialogHelper shareDialog;

    /**
     * Makes handleBack reload currentUrl instead of stepping back through history.
     */
    public boolean jumpToFirstPage;
    public boolean transparentBackground = false;
    public int scaleRetryCount = 0;


    /**
     * The WebView's own default user agent, saved in setupWebView before it is replaced, and
     * restored for hosts outside the whitelist.
     */
    public String userAgent;
    public JsBridge webCallbacks;
    public SafeWebView webView;

    /**
     * Posted by waitForScale; it reads the WebView scale on the UI thread and stores it only if
     * pageScale is still not positive.
     */
    public final Runnable scaleRunnable = new Runnable() {
		@Override
		public void run() {
			CallCounter.readCount = ~(CallCounter.readCount / 13);
			if (WebPageView.this.pageScale <= 0.0F && WebPageView.this.webView != null) {
				WebPageView.this.pageScale = WebPageView.this.webView.getScale();
			}
		}
    };

    /**
     * Optional container callbacks; each use in this class checks it for null first.
     */
    public WebHost host;

    public WebPageView(Context context) {
        this(context, null);
    }

    public WebPageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Both shorter constructors chain here; no WebView exists until init is called.
     */
    public WebPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Keeps the callback for the result path, then starts capture with request code 4769, which
     * handleActivityResult routes to ActivityResultHelper.
     */
    private void openFileChooser(ValueCallback<Uri[]> valueCallback, float aspectRatio, int mode) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		this.fileCallback = valueCallback;
		ActivityResultHelper.startCapture(this.activity, mode, aspectRatio, 4769);
	}

    /**
     * Same as the capture path, but opens an image picker with a resource title; openUploadChooser
     * passes a null callback so the upload callback name is used instead.
     */
    private void openGalleryChooser(ValueCallback<Uri[]> valueCallback, float aspectRatio, int mode) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		this.fileCallback = valueCallback;
		ActivityResultHelper.startImagePick(this.activity, AppRuntime.getStringById(R.string.a70), aspectRatio, mode, 4769);
	}

    /**
     * Posts the stored game token to the token-destroy action and ignores the answer; the success
     * and failure callbacks do nothing with the result.
     */
    private void destroyGameToken() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		HashMap<String, Object> params = RequestParams.buildRequest("Action/MiniGame.tokenDestroy");
		params.put("gameToken", this.gameToken);
		HttpClient.post(params, new GameCallback() {
			public void handleSuccess(int code, ApiResponse<Boolean> result, int requestId, Object tag) {
				CallCounter.readCount = ~(CallCounter.readCount / 13);
			}

			@Override
			public void onSuccess(int code, Object result, int requestId, Object tag) {
				CallCounter.readCount = ~(CallCounter.readCount / 13);
				handleSuccess(code, (ApiResponse) result, requestId, tag);
			}

			@Override
			public void onFailure(int code, String message, int requestId, Object tag) {
				CallCounter.readCount = ~(CallCounter.readCount / 13);
			}
		});
    }

    /**
     * Static accessors let callers outside this class reach the private user agent and chooser
     * methods.
     */
    public static String getUserAgent(WebPageView webPageView) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return webPageView.userAgent;
    }

    public static void openCaptureChooser(WebPageView webPageView, ValueCallback valueCallback, float aspectRatio, int mode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        webPageView.openFileChooser(valueCallback, aspectRatio, mode);
    }

    public static void openImageChooser(WebPageView webPageView, ValueCallback valueCallback, float aspectRatio, int mode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        webPageView.openGalleryChooser(valueCallback, aspectRatio, mode);
    }

    /**
     * Dismisses and drops the popup and share helper together, so a later showShareMenu builds
     * both afresh.
     */
    private void dismissDialogs() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
			this.loadingDialog = null;
		}

		if (this.shareDialog != null) {
			this.shareDialog.release();
			this.shareDialog = null;
		}
    }

    /**
     * Creates the popup and the share helper bound to it in one step, so whenever loadingDialog is
     * set, shareDialog is set too, which showShareMenu relies on.
     */
    private void showLoadingDialog() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		String title = ResourceHelper.getInstance().getString(R.string.abc);
		String message = ResourceHelper.getInstance().getString(R.string.abd);
		ProgressDialog dialog = this.loadingDialog = new ProgressDialog(this.activity, null, title, Integer.valueOf(1), message);
		this.shareDialog = ShareDialogHelper.create(this.activity, dialog);
    }

    public void evaluateJs(final String url) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		this.loadJs(url, false);
    }

    /**
     * Builds the script from JS_URL_FORMAT, then either loads it as a URL (flag true) or evaluates
     * it; off the main thread the work is posted to this view, and webView is checked again inside
     * because destroyWebView may have nulled it by then.
     */
    public void loadJs(final String url, final boolean flag) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final String js2runtimeCode = LocaleUtils.formatSafe(WebPageView.JS_URL_FORMAT, new Object[]{url});

        if (!LocaleUtils.isMainThread()) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (WebPageView.this.webView != null) {
                        if (flag) {
                            WebPageView.this.webView.loadUrl(js2runtimeCode);
                        } else {
                            WebSecurity.INSTANCE.evaluateJavascript(WebPageView.this.webView, js2runtimeCode, null);
                        }
                    }
                }
            });
        } else if (this.webView != null) {
            if (flag) {
                this.webView.loadUrl(js2runtimeCode);
            } else {
                WebSecurity.INSTANCE.evaluateJavascript(this.webView, js2runtimeCode, null);
            }
        }
    }

    /**
     * Null or empty URLs are ignored. The URL's host is matched against the whitelist plus one
     * extra host, either exactly or as a subdomain: "m.example.com" matches "example.com", but
     * "badexample.com" does not because the check needs the leading dot. A match gets the app's
     * user agent and the bridge, any other host gets the default agent with the bridge removed,
     * and the URL is then loaded.
     */
    public void loadUrlWithAgent(final String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!TextUtils.isEmpty(url)) {
             String str = Uri.parse(url).getHost();
             HashSet linkedHashSet = new HashSet(UrlConfig.whitelistHosts);
            linkedHashSet.add("forms.gle");
            boolean containsApi = false;
            // A labelled block lets the loop exit early at the first match; an empty host leaves
            // containsApi false.
            contains:{
                if (!TextUtils.isEmpty(str)) {
                    Iterator it = linkedHashSet.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break contains;
                        }
                        String whitelisted = (String) it.next();
                        if (str.equals(whitelisted) || str.endsWith("." + whitelisted)) {
                            containsApi = true;
                            break contains;
                        }
                    }
                }
            }
            if (this.webView != null) {
                if (containsApi) {
                    this.webView.getSettings().setUserAgentString(RequestBuilder.getUserAgent());
                    WebSecurity.INSTANCE.addJavascriptInterface(this.webView, this.getWebCallbacks(), AppRuntime.getStringById(R.string.jo));
                } else {
                    this.webView.getSettings().setUserAgentString(this.userAgent);
                    this.webView.removeJavascriptInterface(AppRuntime.getStringById(R.string.jo));
                }
                this.webView.loadUrl(url);
            }
        }
    }

    /**
     * Code 900 comes from the system chooser started in onShowFileChooser and is parsed by the
     * platform helper; code 4769 comes from the capture and picker flows, shows a loading
     * indicator and passes on to ActivityResultHelper. The share helper sees every result
     * afterwards, whatever the code.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (requestCode == 900) {
            if (this.fileCallback != null) {
                this.fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            }
        } else if (requestCode == 4769) {
            CacheManager.showLoading(this.activity);
            ActivityResultHelper.handleResult(4769, requestCode, resultCode, data);
        }
        if (this.shareDialog != null) {
            this.shareDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pauses the WebView and marks a reload for the next resumeView; the flag is set even when
     * webView is null.
     */
    public void pauseView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.webView.onPause();
        }
        this.pendingReload = true;
    }

    /**
     * Both flags can fire in one resume, each followed by a home page refresh; only pendingReload
     * is cleared afterwards.
     */
    public void resumeView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.webView.onResume();
            if (this.pendingCoinRefresh) {
                this.evaluateJs("XGUpdateCoin()");
                this.refreshHomePage2();
            }
            if (this.pendingReload) {
                this.evaluateJs("reLoad()");
                this.refreshHomePage2();
            }
        }
        this.pendingReload = false;
    }

    /**
     * Checks run in order and the first match wins, so a "goto:" link whose text contains "/task/"
     * is still sent to JumpUtils. For "uid:", the rest is trimmed and parsed ("uid: 42" gives 42);
     * unparsable text leaves 0 and nothing opens.
     */
    public void handleScheme(String scheme) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (scheme.startsWith("uid:")) {
            String substring = scheme.substring(4).trim();
            int i = 0;
            try {
                i = Integer.parseInt(substring);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (i != 0) {
                Intent intent2 = new Intent(this.activity, UserProfileActivity.class);
                intent2.putExtra("key_uid", i);
                JumpUtils.safeStartActivity(this.activity, intent2);
            }
        } else if (scheme.startsWith("bind://")) {
            JumpUtils.safeStartActivity(this.activity, new Intent(this.activity, AccountBindingActivity.class));
        } else if (scheme.startsWith("kcismyson://")) {
            JumpUtils.safeStartActivity(this.activity, new Intent(this.activity, FeedbackActivity.class));
        } else if (scheme.startsWith("goto:")) {
            JumpUtils.startJump(this.activity, scheme.substring(5).trim());
        } else if (scheme.contains("/task/")) {
            ReportManager.notifyUid(136);
            this.loadUrlWithAgent(scheme);
        } else if (scheme.contains("open_type=browser")) {
            try {
                JumpUtils.safeStartActivity(this.activity, new Intent("android.intent.action.VIEW", Uri.parse(scheme.replace("open_type=browser", ""))));
            } catch (Exception e) {
            }
        } else {
            // Web links are loaded inside the view and go through the host whitelist.
            if (scheme.toLowerCase().startsWith("http") || scheme.toLowerCase().startsWith("https")) {
                this.loadUrlWithAgent(scheme);
                return;
            }
            try {
                // Flag 1 is Intent.URI_INTENT_SCHEME. Adding BROWSABLE and clearing the component
                // and selector makes the intent resolve only through matching filters; if none
                // match, it falls back to a plain VIEW of the raw text.
                Intent intent = Intent.parseUri(scheme, 1);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                if (this.activity.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    this.activity.startActivityIfNeeded(intent, -1);
                } else {
                    JumpUtils.safeStartActivity(this.activity, new Intent("android.intent.action.VIEW", Uri.parse(scheme)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs the page's refreshHomePage function through evaluateJs once a WebView exists.
     */
    public void refreshHomePage2() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.evaluateJs("refreshHomePage()");
        }
    }

    public void reloadPage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.webView.reload();
        }
    }

    /**
     * Builds the popup and share helper the first time, fills in the share data with this as the
     * listener, and shows the popup at gravity 81 (bottom, centred horizontally).
     */
    public void showShareMenu(View view, String bannerId, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, String extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.loadingDialog == null) {
            this.showLoadingDialog();
        }
        this.shareDialog.setShareData(bannerId, shareUrl, shareTitle, shareContent, shareImageUrl, extra, this);
        this.loadingDialog.showAtLocation(view, 81, 0, 0);
    }

    /**
     * In jump-to-first-page mode, being off the home page with history reloads the start URL.
     * Otherwise, history means goBack. With no history, the host may intercept the back press; if
     * it does not, the activity finishes.
     */
    public void handleBack() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.jumpToFirstPage) {
            if (!this.isHomePage() && this.webView != null && this.webView.canGoBack()) {
                this.loadUrlWithAgent(this.currentUrl);
            } else if (this.host == null || !this.host.interceptBack()) {
                this.activity.finish();
            }
        } else {
            if (this.webView != null && this.webView.canGoBack()) {
                this.webView.goBack();
            } else if (this.host == null || !this.host.interceptBack()) {
                this.activity.finish();
            }
        }
    }

    /**
     * Hides the loading indicator, then chooses one of two paths. With an upload callback name,
     * the file is read on a background thread and sent to the page as code 1 with a data URI, or
     * as code 0 when photo is null or reading fails. Otherwise the file goes to fileCallback as a
     * file Uri.
     */
    public void uploadPhoto(final File photo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        CacheManager.hideLoading();
        if (!TextUtils.isEmpty(this.uploadCallbackName)) {
            BackgroundRunner.execute(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    FileInputStream fileInputStream;
                    ByteArrayOutputStream byteArrayOutputStream;
                    try {
                        HashMap hashMap = new HashMap();
                        hashMap.put("code", Integer.valueOf(photo == null ? 0 : 1));
                        hashMap.put("callback", WebPageView.this.uploadCallbackName);
                        if (photo != null) {
                            byteArrayOutputStream = new ByteArrayOutputStream();
                            fileInputStream = new FileInputStream(photo);
                            byte[] buffer = new byte[1024];
                            int count;
                            while ((count = fileInputStream.read(buffer)) != -1) {
                                byteArrayOutputStream.write(buffer, 0, count);
                            }
                            byte[] byteArray = byteArrayOutputStream.toByteArray();
                            // The prefix always says JPEG, whatever format the file is in.
                            hashMap.put("base64", "data:image/jpeg;base64," + Base64Utils.encode(byteArray));
                            AppStorage.closeQuietly(fileInputStream, byteArrayOutputStream);
                        }
                        // The JSON is wrapped in single quotes inside the call; evaluateJs posts
                        // to the UI thread because this runs off it.
                        WebPageView.this.evaluateJs("onUploadPhoto('" + JsonUtils.getGson().toJson(hashMap) + "')");
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            HashMap failure = new HashMap();
                            failure.put("code", Integer.valueOf(0));
                            failure.put("callback", WebPageView.this.uploadCallbackName);
                            WebPageView.this.evaluateJs("onUploadPhoto('" + JsonUtils.getGson().toJson(failure) + "')");
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Cleared after either outcome, so each callback name answers only one upload.
                    WebPageView.this.uploadCallbackName = null;
                }
            });
        } else if (this.fileCallback != null) {
            // An empty array tells the WebView the pick was cancelled; the callback is then
            // dropped so it is answered only once.
            if (photo == null) {
                this.fileCallback.onReceiveValue(new Uri[0]);
            } else {
                this.fileCallback.onReceiveValue(new Uri[]{Uri.fromFile(photo)});
            }
            this.fileCallback = null;
        }
    }

    /**
     * Stores the page callback name before the picker opens, so the later uploadPhoto call reports
     * back to the page.
     */
    public void openUploadChooser(String callbackName, float aspectRatio, boolean useCamera, int mode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.uploadCallbackName = callbackName;
        if (useCamera) {
            PhotoChooser.open(aspectRatio, this.activity, 4769);
        } else {
            openGalleryChooser(null, aspectRatio, mode);
        }
    }


    /**
     * Sends type, status, uid and from to the page's finishShare function as a JSON string in a
     * javascript: URL; any exception is printed and dropped.
     */
    @Override
    public void onShareResult(int type, int status, int uid, String from) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        JSONObject result = new JSONObject();

        try {
            result.put("type", type);
            result.put("status", status);
            result.put("uid", uid);
            result.put("from", from);
            this.webView.loadUrl("javascript:finishShare('" + result.toString() + "')");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the WebView's current URL with the start URL by base address only.
     */
    public boolean isHomePage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.isSameBaseUrl(this.webView.getUrl());
    }

    public boolean isSameBaseUrl(String url) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (url == null) {
            return true;
        }

        try {
            String decodedCurrentUrl = URLDecoder.decode(this.currentUrl, "utf-8");
            url = URLDecoder.decode(url, "utf-8");

            Uri currentUri = Uri.parse(decodedCurrentUrl);
            Uri targetUri = Uri.parse(url);

            String currentBase = LocaleUtils.formatSafe("%s%s%s",
                    currentUri.getScheme(), currentUri.getAuthority(), currentUri.getPath());
            String targetBase = LocaleUtils.formatSafe("%s%s%s",
                    targetUri.getScheme(), targetUri.getAuthority(), targetUri.getPath());

            return currentBase.equalsIgnoreCase(targetBase);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Posted to the WebView's queue. It clears the HTTP cache including disk files, form data and
     * SSL choices, then every cookie and all Web Storage data, which are process-wide and affect
     * other WebViews too.
     */
    public void clearWebCache() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    if (WebPageView.this.webView != null) {
                        try {
                            // 清除缓存
                            WebPageView.this.webView.clearCache(true);
                            WebPageView.this.webView.clearFormData();
                            WebPageView.this.webView.clearSslPreferences();

                            CookieManager.getInstance().removeAllCookies(null);
                            CookieManager.getInstance().flush();

                            // 清除WebStorage
                            WebStorage.getInstance().deleteAllData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Finishes the activity unless the host intercepts the close.
     */
    public void finishIfNoHistory() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.host == null || !this.host.interceptClose()) {
            this.activity.finish();
        }
    }

    /**
     * The game token is destroyed first, while the game type is still known. The WebView is
     * detached from its parent before destroy, dialogs are released, and the field is nulled so
     * later calls skip their web work.
     */
    public void destroyWebView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            if (this.isExternalGame() || this.isThirdGame()) {
                this.destroyGameToken();
            }

            ViewParent parent = this.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }

            this.webView.removeAllViews();
            this.webView.clearCache(false);
            this.webView.destroy();
        }

        // 清理对话框
        dismissDialogs();
        this.webView = null;
    }

    /**
     * While pageScale is not positive, queues scaleRunnable up to ten times, the first with a 100
     * ms delay and the rest at once, then resets the retry count and returns whatever pageScale
     * holds at that moment.
     */
    public float waitForScale() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.removeCallbacks(this.scaleRunnable);
        while (this.pageScale <= 0.0F && this.scaleRetryCount < 10) {
            this.postDelayed(this.scaleRunnable, (long) (this.scaleRetryCount == 0 ? 100 : 0));
            this.scaleRetryCount++;
        }
        float result = this.pageScale;
        this.scaleRetryCount = 0;
        return result;
    }

    /**
     * Returns the raw list unchecked as MenuItem2; only MenuItem2 objects are added to it in this
     * class.
     */
    public List<MenuItem2> getMenuItems() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.menuItems;
    }

    public String getCurrentUrl() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.currentUrl;
    }

    /**
     * Lets the host supply its own bridge; when the host is absent or returns null, a new JsBridge
     * is built on each call, separate from the webCallbacks field.
     */
    public JsBridge getWebCallbacks() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.host != null) {
            JsBridge hostCallbacks = this.host.createJsBridge(this);
            return hostCallbacks != null ? hostCallbacks : new JsBridge(this);
        }
        return new JsBridge(this);
    }


    /**
     * Anchors the share popup to the WebView; it does nothing after destroy.
     */
    public void share(String bannerId, String shareUrl, String shareTitle, String shareContent, String shareImageUrl, String extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.webView != null) {
            this.showShareMenu(this.webView, bannerId, shareUrl, shareTitle, shareContent, shareImageUrl, extra);
        }

    }

    /**
     * Posted so that callers on any thread can hide the progress view.
     */
    public void hideProgressBar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.post(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                WebPageView.this.toolbar.hide();
            }
        });
    }

    /**
     * Order matters: the WebView is added before the layout is inflated into this view, so the
     * inflated views sit above it. The toolbar, bottom bar and menus are set up from the extras.
     * An empty start URL finishes the activity and returns before setupWebView, leaving the
     * WebView unloaded.
     */
    public void init(final BaseActivity baseActivity, Bundle bundle, WebHost webHost) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.activity = baseActivity;
        this.setPadding(0, 0, 0, 0);
        this.setBackgroundColor(AppRuntime.getColorById(R.color.ie));
        this.webView = new SafeWebView(this.activity);
        this.webCallbacks = new JsBridge(this);
        this.addView(this.webView, -1, -1);
        View.inflate(this.getContext(), R.layout.m7, this);

        try {
            ((TextView2) this.findViewById(R.id.aiw)).setText(AppRuntime.getStringById(R.string.ut));
        } catch (Exception e) {
        }

        this.thirdGameType = bundle.getInt("extra_third_game", 0);
        this.gameToken = bundle.getString("extra_game_token");
        this.toolbar = (LoadingView) this.findViewById(R.id.a14);
        this.toolbar.show();
        this.bottomBar = (LinearLayout) this.findViewById(R.id.a4b);
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (FlagChecker.isEnabled()) {
            this.bottomBar.setVisibility(8);
        } else {
            this.bottomBar.setVisibility(0);
        }
        this.webView.setScrollListener(new SafeWebView.ScrollListener() {
            public void onScroll(int offset) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (WebPageView.this.host != null) {
                    WebPageView.this.host.onWebScroll(offset);
                }
            }
        });
        // A transparent page gets a background colour whose drawable alpha is then set to 0.
        this.transparentBackground = bundle.getBoolean("web_isTransparent", false);
        if (this.transparentBackground) {
            this.webView.setBackgroundColor(AppRuntime.getColorById(R.color.h_));
            if (this.webView.getBackground() != null) {
                this.webView.getBackground().setAlpha(0);
            }
        }
        this.host = webHost;
        // The whole launch Bundle becomes the item's extras, so its click handler reads the share
        // fields from the same keys it was launched with.
        if (bundle.getBoolean("extra_is_show_share", false)) {
            MenuItem2 shareItem = new MenuItem2(AppRuntime.getStringById(R.string.a7x), R.drawable.and, new MenuItemListener() {
                @Override
                public void onMenuItemClick(MenuItem2 item) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    Bundle extras = item.extras;
                    if (extras != null) {
                        WebPageView.this.showShareMenu(WebPageView.this.webView, extras.getString("extra_banner_id"), extras.getString("extra_share_url"), extras.getString("extra_share_title"), extras.getString("extra_share_conent"), extras.getString("extra_share_image_url"), "");
                    }

                }
            });
            shareItem.extras = bundle;
            this.menuItems.add(shareItem);
        }
        // Parcelled items carry no listener, so each one is given a listener here that jumps to
        // its actionUrl.
        ArrayList parcelableArrayList = bundle.getParcelableArrayList("web_right_menuinfos");
        if (parcelableArrayList != null) {
            Iterator it = parcelableArrayList.iterator();
            while (it.hasNext()) {
                MenuItem2 menuItem = (MenuItem2) it.next();
                this.menuItems.add(menuItem);
                menuItem.listener = new MenuItemListener() {
                    @Override
                    public void onMenuItemClick(MenuItem2 item) {
                        CallCounter.readCount = ~(CallCounter.readCount / 13);
                        JumpUtils.startJump(baseActivity, item.actionUrl);
                    }
                };
            }
        }
        this.currentUrl = bundle.getString("base_webview_url");
        if (TextUtils.isEmpty(this.currentUrl)) {
            this.activity.finish();
            return;
        }
        int uid = bundle.getInt("extra_uid", 0);
        int sid = bundle.getInt("extra_sid", 0);
        if (this.currentUrl.contains("#ID#")) {
            this.currentUrl = this.currentUrl.replaceAll("#ID#", String.valueOf(AppRuntime.getInstance().getUid()));
        }
        if (this.currentUrl.contains("#TOKEN#")) {
            this.currentUrl = this.currentUrl.replaceAll("#TOKEN#", AppRuntime.getInstance().getToken());
        }
        if (this.currentUrl.contains("#SID#")) {
            this.currentUrl = this.currentUrl.replaceAll("#SID#", String.valueOf(sid));
        }
        if (this.currentUrl.contains("#UID#")) {
            this.currentUrl = this.currentUrl.replaceAll("#UID#", String.valueOf(uid));
        }
        if (this.currentUrl.contains("#lang#")) {
            this.currentUrl = this.currentUrl.replaceAll("#lang#", UrlConfig.getLocaleTag());
        }
        if (this.currentUrl.contains("#RID#")) {
            this.currentUrl = this.currentUrl.replaceAll("#RID#", String.valueOf(RadioRoomPresenter.getInstance().getRoomId()));
        }
        Uri parse = Uri.parse(this.currentUrl);
        Uri.Builder buildUpon = parse.buildUpon();
        // lang and t are appended only when missing, so a URL that already has them keeps its
        // values; t makes each launch URL unique through the current time in milliseconds.
        if (LocaleUtils.isEmpty(parse.getQueryParameter("lang"))) {
            buildUpon.appendQueryParameter("lang", UrlConfig.getLocaleTag());
        }
        if (LocaleUtils.isEmpty(parse.getQueryParameter("t"))) {
            buildUpon.appendQueryParameter("t", String.valueOf(System.currentTimeMillis()));
        }
        this.currentUrl = buildUpon.build().toString();
        // The title extra may be a string resource id (Integer) or any object, which is then shown
        // through toString.
        if (this.host != null) {
            Object obj = bundle.get("actionbar_title");
            if (obj != null) {
                if (obj instanceof Integer) {
                    this.host.setPageTitle(AppRuntime.getStringById(((Integer) obj).intValue()));
                } else {
                    this.host.setPageTitle(obj.toString());
                }
            }
        }
        this.jumpToFirstPage = bundle.getBoolean("isJump2FirstPage", false);
        bundle.getBoolean("is_show_top_toolbar", true);
        setupWebView();
    }

    public void configureDatabase() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WebSettings settings = this.webView.getSettings();
        settings.setDatabasePath(AppRuntime.getInstance().getFilesDir().getAbsolutePath());
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setDatabaseEnabled(!AppRuntime.getInstance().isLoggedIn());
        WebSecurity.INSTANCE.addJavascriptInterface(this.webView, this.webCallbacks, AppRuntime.getStringById(R.string.jr));
    }

    /**
     * The default user agent is saved before it is overridden. DOM storage is set twice and the
     * later call wins, so it ends up enabled only when logged out. Cache mode 2 (LOAD_NO_CACHE)
     * applies when logged in and -1 (LOAD_DEFAULT) otherwise. The layer type is software (1)
     * during setup and hardware (2) at the end.
     */
    public void setupWebView() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        final WebSettings settings = this.webView.getSettings();
        this.userAgent = settings.getUserAgentString();
        settings.setUserAgentString(RequestBuilder.getUserAgent());
        WebSecurity webSecurity = WebSecurity.INSTANCE;
        webSecurity.setJavaScriptEnabled(settings, true);
        webSecurity.setAllowFileAccess(settings, true);
        settings.setDomStorageEnabled(true);
        this.webView.setLayerType(1, null);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(!AppRuntime.getInstance().isLoggedIn());
        settings.setCacheMode(AppRuntime.getInstance().isLoggedIn() ? 2 : -1);
        settings.setDatabaseEnabled(!AppRuntime.getInstance().isLoggedIn());
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // PageClient receives this view for navigation events.
        this.webView.setWebViewClient(new PageClient(this));
        this.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return super.onJsAlert(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsBeforeUnload(WebView webView, String url, String message, JsResult jsResult) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return super.onJsBeforeUnload(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return super.onJsConfirm(webView, url, message, jsResult);
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return super.onJsPrompt(webView, url, message, defaultValue, jsPromptResult);
            }

            @Override
            public boolean onJsTimeout() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return super.onJsTimeout();
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                super.onProgressChanged(webView, progress);
                // The toolbar is hidden only at 100% progress while the activity is active, and is
                // checked again after the post.
                if (WebPageView.this.activity.isActive() && progress == 100 && WebPageView.this.toolbar != null) {
                    WebPageView.this.toolbar.post(new Runnable() {
                        @Override
                        public void run() {
                            CallCounter.readCount = ~(CallCounter.readCount / 13);
                            if (WebPageView.this.toolbar != null) {
                                WebPageView.this.toolbar.hide();
                            }
                        }
                    });
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (!TextUtils.isEmpty(title)) {
                    super.onReceivedTitle(webView, title);
                    if (WebPageView.this.host != null) {
                        WebPageView.this.host.setPageTitle(title);
                    }
                }
            }

            // Capture requests go to the capture flow. No accept types, or a first type that is
            // not an image, uses the system chooser with code 900. Image types use the gallery
            // picker. Clearing uploadCallbackName makes uploadPhoto answer through fileCallback.
            // Returning true means this code owns the callback.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                boolean isCaptureEnabled = fileChooserParams.isCaptureEnabled();
                if (isCaptureEnabled) {
                    WebPageView.openCaptureChooser(WebPageView.this, valueCallback, 0.0F, 0);
                } else if (acceptTypes.length <= 0 || !acceptTypes[0].startsWith("image/")) {
                    WebPageView.this.fileCallback = valueCallback;
                    WebPageView.this.activity.startActivityForResult(fileChooserParams.createIntent(), 900);
                } else {
                    WebPageView.openImageChooser(WebPageView.this, valueCallback, 0.0F, 0);
                }
                WebPageView.this.uploadCallbackName = null;
                return true;
            }
        });
        this.webView.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // Only the key-down of the back key (action 0, key code 4) is consumed, and it
                // goes to handleBack.
                if (keyEvent.getAction() != 0 || keyCode != 4) {
                    return false;
                }
                WebPageView.this.handleBack();
                return true;
            }
        });
        // Registers the bridge for the first load; loadUrlWithAgent then keeps or removes it
        // according to the host check.
        webSecurity.addJavascriptInterface(this.webView, this.getWebCallbacks(), AppRuntime.getStringById(R.string.jo));
        if (this.isExternalGame()) {
            this.configureDatabase();
        }
        if (this.isThirdGame()) {
            this.configureLocalStorage();
        }
        this.webView.setDrawingCacheEnabled(true);

        // Captures the initial scale so waitForScale only refills it when it is not positive.
        this.pageScale = this.webView.getScale();
        this.loadUrlWithAgent(this.currentUrl);
        Logger.debug("TEST", "web : " + (this.currentUrl == null?"null":this.currentUrl));
        this.webView.setLayerType(2, null);
    }

    /**
     * Same settings as configureDatabase, but registers webCallbacks under a different interface
     * name; setupWebView calls it for game type 3.
     */
    public void configureLocalStorage() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        WebSettings settings = this.webView.getSettings();
        settings.setDatabasePath(AppRuntime.getInstance().getFilesDir().getAbsolutePath());
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setDatabaseEnabled(!AppRuntime.getInstance().isLoggedIn());
        WebSecurity.INSTANCE.addJavascriptInterface(this.webView, this.webCallbacks, AppRuntime.getStringById(R.string.jx));
    }

    /**
     * Types 1 and 2 count as external games and type 3 as a third-party game; 0, the default when
     * the extra is absent, is neither.
     */
    public boolean isExternalGame() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.thirdGameType == 1 || this.thirdGameType == 2;
    }

    public boolean isTransparent() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.transparentBackground;
    }

    public boolean isThirdGame() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.thirdGameType == 3;
    }


    /**
     * Callbacks a container implements to supply the bridge, react to page and scroll events, take
     * over back and close, and show titles.
     */
    public interface WebHost {
        JsBridge createJsBridge(WebPageView view);

        void onPageStarted(String url);

        void onPageFinished(String url);

        void onWebScroll(int offset);

        boolean interceptBack();

        boolean interceptClose();

        void setPageTitle(String title);
    }

    public interface MenuItemListener {
        void onMenuItemClick(MenuItem2 item);
    }

    /**
     * Only title, iconRes and actionUrl survive parcelling; listener and extras are lost, so
     * unparcelled items need a listener assigned, as init does.
     */
    public static final class MenuItem2 implements Parcelable {

        /**
         * Delegates through helper methods; createFromParcel builds an item with the Parcel
         * constructor.
         */
        public static final Creator<MenuItem2> CREATOR = new Creator() {
            public MenuItem2 readFromParcel(Parcel parcel) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return new MenuItem2(parcel);
            }

            public MenuItem2[] newArrayInstance(int size) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return new MenuItem2[size];
            }

            @Override
            public Object createFromParcel(Parcel parcel) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return this.readFromParcel(parcel);
            }

            @Override
            public Object[] newArray(int size) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return this.newArrayInstance(size);
            }
        };
        public int iconRes;
        public String title;
        public WebPageView.MenuItemListener listener;
        public Bundle extras;
        public String actionUrl;

        public MenuItem2(String title, int iconRes, MenuItemListener listener) {
            this.title = title;
            this.iconRes = iconRes;
            this.listener = listener;
        }

        @Override
        public int describeContents() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return 0;
        }

        /**
         * Write order must match the Parcel constructor: title, iconRes, actionUrl.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            parcel.writeString(this.title);
            parcel.writeInt(this.iconRes);
            parcel.writeString(this.actionUrl);
        }

        public MenuItem2() {
        }

        public MenuItem2(Parcel parcel) {
            this.title = parcel.readString();
            this.iconRes = parcel.readInt();
            this.actionUrl = parcel.readString();
        }
    }
}
