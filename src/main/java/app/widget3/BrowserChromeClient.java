/*
 * Connects a WebView's Chrome callbacks to a WebContainerView. JavaScript dialogs, timeouts and
 * progress fall through to the WebChromeClient defaults. A completed load restarts the container's
 * loading view, and non-empty titles go to the container's host. File chooser requests go to a
 * camera capture, a photo picker or the system chooser. Every callback first rewrites the shared
 * static ReadTracker.readCount. Picked files come back through the container, which gets the
 * ValueCallback either in filePathCallback or as an argument to openPhotoPicker.
 */
package app.widget3;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.common.ReadTracker;

import unnamed.ImagePicker;

public final class BrowserChromeClient extends WebChromeClient {

    public final WebContainerView host;

    public BrowserChromeClient(WebContainerView host) {
        this.host = host;
    }

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onJsAlert(view, url, message, result);
    }

    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onJsConfirm(view, url, message, result);
    }

    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    public final boolean onJsTimeout() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return super.onJsTimeout();
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onProgressChanged(view, newProgress);
        // Only a finished load (progress 100) on an active activity restarts the loader. post
        // defers start() to the view's message queue, so run() reads loadingView again and skips
        // it if the field is null by then.
        if (host.activity.isActive() && newProgress == 100 && host.loadingView != null) {
            host.loadingView.post(new Runnable() {
                @Override
                public final void run() {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (host.loadingView != null) {
                        host.loadingView.start();
                    }
                }
            });
        }
    }

    public final void onReceivedTitle(WebView view, String title) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null or empty title returns before super or the host are told, so the host keeps its
        // previous title.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        super.onReceivedTitle(view, title);
        if (host.host != null) {
            host.host.setTitle(title);
        }
    }

    @Override
    public final boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String[] acceptTypes = params.getAcceptTypes();

        boolean capture = params.isCaptureEnabled();
        if (capture) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            host.filePathCallback = callback;
            ImagePicker.openCameraWithRatio(host.activity, 0, 0.0F, 4769);
        } else if (acceptTypes.length > 0 && acceptTypes[0].startsWith("image/")) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            host.openPhotoPicker(callback, 0.0F, 0);
        } else {
            host.filePathCallback = callback;
            // createIntent builds the platform's chooser intent. The result reaches the activity
            // with request code 900, where the stored filePathCallback must be answered.
            final Intent intent = params.createIntent();
            host.activity.startActivityForResult(intent, 900);
        }

        // Returning true tells WebView that the app owns the callback and will invoke it later.
        // callbackName is cleared whichever branch ran.
        host.callbackName = null;
        return true;
    }

}
