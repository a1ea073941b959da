/*
 * Four WebView and WebSettings calls behind one shared instance, each passing its arguments
 * unchanged to the platform call of the same name. The lint suppressions sit on these wrappers, so
 * callers need none.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The one place where web pages get scripts, script bridges and file access switched on.
 */
public final class WebSecurity {
    public static final WebSecurity INSTANCE = new WebSecurity();

    public final void evaluateJavascript(WebView webView, String script, ValueCallback<String> callback) {
        webView.evaluateJavascript(script, callback);
    }

    @SuppressLint("JavascriptInterface")
    public final void addJavascriptInterface(WebView webView, Object bridge, String name) {
        // Exposes the bridge object's interface methods to page scripts under the given name.
        webView.addJavascriptInterface(bridge, name);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setJavaScriptEnabled(WebSettings settings, boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public final void setAllowFileAccess(WebSettings settings, boolean allow) {
        settings.setAllowFileAccess(allow);
    }
}
