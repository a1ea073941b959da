/*
 * Drives navigation and load events for a WebContainerView's WebView. Page start and finish notify
 * the container's host; finish also sets a background color on transparent containers and starts
 * the loading view. shouldOverrideUrlLoading maps custom prefixes to app screens, web URLs to the
 * container's loadPage, and other schemes to external apps. SSL errors ask the user through a
 * TipDialog wired to SslProceedListener and SslCancelListener. Resource errors are sent as a JSON
 * report and may reveal the bottom bar. A renderer loss that is not a crash tears the WebView
 * down. Every callback first rewrites ReadTracker.readCount.
 */
package app.widget3;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bottle.ReportManager;
import app.common.RcApplication;
import app.common.ReadTracker;
import app.ui.BindAccountActivity;
import app.ui.FeedbackActivity;
import app.visitor.UserProfileActivity;

import com.ysl.talk.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.Logger4;
import unnamed.JumpUtils;
import unnamed.TipDialog;
import unnamed.UrlConfig;

public final class BrowserWebViewClient extends WebViewClient {

    public final WebContainerView host;

    public BrowserWebViewClient(WebContainerView host) {
        this.host = host;
    }

    public final void onPageFinished(WebView view, String pageUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageFinished(view, pageUrl);
        if (host.host != null) {
            host.host.onPageLoaded(pageUrl);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (host.isTransparent) {
                host.setBackgroundColor(RcApplication.getAppValue(R.color.gn));
            }
        }
        // Runs even when host.host is null, with no null check, so loadingView must already be set
        // when a page finishes.
        host.loadingView.start();
    }

    public final void onPageStarted(WebView view, String pageUrl, Bitmap icon) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPageStarted(view, pageUrl, icon);
        if (host.host != null) {
            host.host.onPageUrlChanged(pageUrl);
        }
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The load stays paused until the user picks a button. The positive button calls
        // handler.proceed(), and the negative one calls handler.cancel().
        final TipDialog dialog = new TipDialog(host.activity);
        dialog.setMessage(RcApplication.getStringRes(R.string.a6w));

        dialog.setGravity(Gravity.CENTER);
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.kl), new SslProceedListener(handler));
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.i0), new SslCancelListener(handler));
        dialog.show();
    }

    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // On a real crash, false lets the system end the app process. Otherwise the WebView is
            // detached, destroyed, nulled and the container closed, and true reports that the app
            // recovered. Any exception, such as a WebView with no parent, also returns false.
            if (detail.didCrash()) {
                return false;
            } else if (host.webView != null) {
                ViewGroup parent = (ViewGroup) (host.webView.getParent());
                parent.removeView(host.webView);
                host.webView.destroy();
                host.webView = null;
                host.closeWeb2();
            }
            return true;
        } catch (Exception e) {}
        return false;
    }

    public final void onScaleChanged(WebView view, float scaleOld, float scaleNew) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onScaleChanged(view, scaleOld, scaleNew);
        // Keeps the latest zoom factor on the container so other container code can read it.
        host.scale = scaleNew;
        Logger4.info("webView", "onScaleChanged newScale: " + scaleNew);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.debug("shouldOverrideUrlLoading:", url);
        // A null or empty URL is consumed, and nothing loads.
        if (TextUtils.isEmpty(url)) {
            return true;
        }

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For "uid: 123", uidStr is "123" and the profile screen opens with key_uid 123.
        // Non-numeric text or "uid:0" leaves uid at 0, so nothing opens.
        if (url.startsWith("uid:")) {
            String uidStr = url.substring(4).trim();
            int uid = 0;
            try {
                uid = Integer.parseInt(uidStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uid != 0) {
                Intent intent = new Intent(host.activity, UserProfileActivity.class);
                intent.putExtra("key_uid", uid);
                JumpUtils.safeStartActivity(host.activity, intent);
            }
        } else if (url.startsWith("bind://")) {
            JumpUtils.safeStartActivity(host.activity, new Intent(host.activity, BindAccountActivity.class));
        } else if (url.startsWith("kcismyson://")) {
            JumpUtils.safeStartActivity(host.activity, new Intent(host.activity, FeedbackActivity.class));
        } else if (url.startsWith("goto:")) {
            // Strips the five-character "goto:" prefix and hands the remainder to
            // JumpUtils.startJump.
            String subUrl = url.substring(5).trim();
            JumpUtils.startJump(host.activity, subUrl);
        } else if (url.contains("/task/")) {
            ReportManager.noop();
            host.loadPage(url);
        } else if (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https")) {
            host.loadPage(url);
        } else {
            // Other schemes go to an app that can handle them, or to a plain VIEW intent
            try {
                // Parses "intent:" style URIs. Clearing the component and selector and adding
                // BROWSABLE limits resolution to activities that accept browser links by action
                // and data.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                intent.setSelector(null);
                List<ResolveInfo> resolves = host.activity.getPackageManager().queryIntentActivities(intent, 0);
                // If some activity resolves, it is started in place with no result code (-1).
                // Otherwise a plain VIEW intent on the raw URL is tried. Parse or launch failures
                // are only logged.
                if (resolves.size() > 0) {
                    host.activity.startActivityIfNeeded(intent, -1);
                } else {
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    JumpUtils.safeStartActivity(host.activity, intent2);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Always true, so the WebView never navigates on its own. Web loads happen only through
        // host.loadPage.
        return true;
    }

    /**
     * The request-based error callback adds a debug report and, for transparent containers, a
     * visible bottom bar.
     */
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onReceivedError(view, request, error);

        try {
            // The report bundles the current page URL, a JSON form of the request, the error
            // description and code, and the container's user agent. A JSONException drops the
            // report silently.
            JSONObject msg = new JSONObject();
            msg.put("url", view.getUrl());
            msg.put("request", JsonUtils.toJsonSafe(request));
            msg.put("description", error.getDescription());
            msg.put("errorCode", error.getErrorCode());
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            msg.put("useragent", host.userAgent);
            ReportManager.sendReport(UrlConfig.appLabel, "tami", "app_debug", "webview onReceivedError:" + msg.toString());
        } catch (JSONException e) {}

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (host.isTransparent) {
            // Only main-frame failures whose URL passes isSameBaseUrl show the bottom bar.
            // Subresource errors and other sites leave it hidden.
            if (request.isForMainFrame() && host.isSameBaseUrl(request.getUrl().toString())) {
                host.bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
