/*
 * A fragment that hosts a WebContainerView and relays the container's callbacks to an optional
 * Host set with setHost. Without a host, close and back requests finish the fragment and the other
 * callbacks are dropped. It subscribes to event codes -632 and 108 on attach and unsubscribes on
 * detach; those events reload the page or hand a picked file to it. The container is built in
 * onCreateView, initialised from the arguments in onViewCreated, paused and resumed with the
 * fragment, and destroyed in onDestroyView. onActivityResult passes file-chooser and image-pick
 * results back to the page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.bottle.ReportManager;

import java.io.File;

import app.common.ReadTracker;

import app.ui.BaseActivity;

import app.widget3.WebContainerView;

public class WebPageFragment extends BaseFragment3 implements WebContainerView.Host, EventBus.EventSubscriber {
    public static final int DEFAULT_CODE = 0x00000000;

    /**
     * Null before onCreateView and after onDestroyView. onPause and onResume dereference it
     * without checking, so they rely on the view existing.
     */
    public WebContainerView webContainer;

    /**
     * Optional. When it is null, the fragment handles close and back itself and ignores URL,
     * progress and title updates.
     */
    public WebContainerView.Host listener;

    public void setHost(WebContainerView.Host host) { listener = host; }

    @Override
    public final void onPageUrlChanged(String url) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            self.onPageUrlChanged(url);
        }
    }

    @Override
    public final void onPageLoaded(String bg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            self.onPageLoaded(bg);
        }
        // Runs after the host is told and whether or not a host is set, so subclasses can rely on
        // it after every load.
        onPageReady();
    }

    /** A page's own work once it has loaded (the pay page asks for its balance). */
    public void onPageReady() {
    }

    /** A page's own work each time it shows again. */
    public void onPageShown() {
    }

    @Override
    public final void onProgressChanged(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            self.onProgressChanged(i);
        }
    }

    @Override
    public WebContainerView.WebJSInterface createJsInterface(WebContainerView v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            return self.createJsInterface(v);
        }
        // With no host there is no JavaScript interface; the fragment supplies none of its own.
        return null;
    }

    @Override
    public final void setTitle(String title) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            self.setTitle(title);
        }
    }

    public final void onFocusChanged(boolean isFocus) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final boolean onCloseRequested() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            // The host's answer is returned as is, and the fragment does not finish itself in that
            // case.
            return self.onCloseRequested();
        }
        // With no host, the fragment closes itself and reports the request as handled.
        finish();
        return true;
    }

    @Override
    public final boolean onBackPressed2() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final WebContainerView.Host self = listener;
        if (self != null) {
            return self.onBackPressed2();
        }
        // Same fallback as onCloseRequested: with no host, finish and report the back press as
        // handled.
        finish();
        return true;
    }

    @Override
    public final void onEvent(EventBus.Event msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int code = msg.code;
        switch (code) {
            case 108:
                // Code 108 is acted on only for request code 4769, the same code onActivityResult
                // uses for image picks. A requestCode that is not an Integer throws
                // ClassCastException.
                if (((Integer) msg.requestCode).intValue() == 4769) {
                    WebContainerView webContainer = this.webContainer;
                    File file = (File) msg.data;
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    // Hides the loading indicator before the null check, so the indicator shown
                    // for the image pick is cleared even if the view is already gone.
                    CacheManager.hideLoading();
                    if (webContainer == null) break;
                    // If the page registered a callback name, the file is uploaded on a background
                    // executor. Otherwise it is handed to the pending file-chooser callback.
                    if (!TextUtils.isEmpty(webContainer.callbackName)) {
                        DownloadExecutors.getInstance().execute(new FileUploadTask(webContainer, file));
                    } else {
                        ValueCallback<Uri[]> callback = webContainer.filePathCallback;
                        if (callback != null) {
                            // A null file is reported as an empty array, meaning nothing was
                            // picked.
                            if (file == null) {
                                callback.onReceiveValue(new Uri[0]);
                            } else {
                                callback.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                            }
                            // Cleared after one answer, so the same callback is never invoked
                            // twice.
                            webContainer.filePathCallback = null;
                        }
                    }
                }
                break;
            // Reloads the current page when event -632 arrives; nothing happens if there is no
            // container or no WebView.
            case -632: {
                WebContainerView webContainer = this.webContainer;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                WebView webView = webContainer != null ? webContainer.webView : null;
                if (webView != null) {
                    webView.reload(); //刷新页面;
                }
                break;
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onVisibilityChanged(visible);
        final WebContainerView w = this.webContainer;
        String url;
        if (w != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            url = w.url;
        } else {
            url = "";
        }
        // Any URL containing "task" or "report" records one tracking event; "task" is checked
        // first. An empty URL, or no container, records nothing.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("task")) {
                ReportManager.trackEvent();
            } else if (url.contains("report")) {
                ReportManager.trackEvent();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onActivityResult(requestCode, resultCode, data);
        WebContainerView webContainer = this.webContainer;
        if (webContainer != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            switch (requestCode) {
                // Request code 900 is the file chooser. parseResult turns the result intent into
                // the Uri array that is passed to the page's callback.
                case 900:
                    ValueCallback<Uri[]> callback = webContainer.filePathCallback;
                    if (callback != null) {
                        Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                        callback.onReceiveValue(uris);
                    }
                    break;
                // Shows the loading indicator before handing the result to ImagePicker; the code
                // 108 handler for request code 4769 hides it.
                case 4769:
                    CacheManager.showLoading(webContainer.activity);
                    ImagePicker.onActivityResult(4769, requestCode, resultCode, data);
                    break;
            }
            ShareController panel = webContainer.sharePanel;
            if (panel != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onAttach(context);
        // These two codes are exactly the ones onEvent's switch handles; no other event codes are
        // subscribed.
        EventBus.getInstance()
                .subscribe(this,
                        -632,
                        108);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A new full-size container is created for each view, replacing any earlier reference.
        webContainer = new WebContainerView(getContext());
        webContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return webContainer;
    }

    @Override
    public final void onDestroy() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The web content is destroyed before the reference is cleared, so later callbacks that
        // check for null see no container.
        webContainer.destroyWeb();
        webContainer = null;
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onDetach();
        // Pairs with the subscribe call in onAttach, so the fragment receives events only while it
        // is attached.
        EventBus.getInstance()
                .unsubscribe(this);
    }

    @Override
    public final void onPause() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onPause();
        WebContainerView webContainer = this.webContainer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WebView webView = webContainer.webView;
        if (webView != null) {
            webView.onPause();
        }
        // Marks that a pause happened; the next onResume then runs reLoad() on the page.
        webContainer.stateFlag = true;
    }

    @Override
    public final void onResume() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onResume();
        // Subclass work runs before the WebView resumes.
        onPageShown();
        WebContainerView webContainer = this.webContainer;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        WebView webView = webContainer.webView;
        if (webView != null) {
            webView.onResume();
            // While a payment is in progress, the page is asked to refresh its coin display on
            // every resume.
            if (webContainer.payInProgress) {
                webContainer.runJavascript("javascript:XGUpdateCoin()");
                webContainer.afterScriptRun();
            }
            // Set by onPause, so every resume after a pause re-runs the page's reLoad script.
            if (webContainer.stateFlag) {
                webContainer.runJavascript("javascript:reLoad()");
                webContainer.afterScriptRun();
            }
        }
        // Cleared even when there is no WebView, so a later resume does not reload on the strength
        // of an old pause.
        webContainer.stateFlag = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, bundle);
        final Bundle args = getArguments();
        // With no arguments there is nothing to load, so the fragment closes and the container is
        // never initialised.
        if (args == null) {
            finish();
            return;
        }
        try {
            // Any exception during init, including a ClassCastException when the activity is not a
            // BaseActivity, is swallowed, and the container stays uninitialised.
            webContainer.init((BaseActivity) getActivity(), args, this);
        } catch (Exception ignored) {
        }
    }
}
