/*
 * Sends a raw string body by POST to a URL, adding a Host header taken from the URL's host. It
 * hands the built call to HttpClient.dispatchResponse together with the callback. An empty URL
 * returns silently, and an invalid one returns after a log line. Any exception is only printed, so
 * in these cases the callback is never invoked.
 */
package app.core;

import android.net.Uri;
import android.text.TextUtils;

import app.bottle.StringUtils;
import app.bottle.SingleReportCallback;

import java.util.HashMap;

import app.common.ReadTracker;

import unnamed.Logger4;
import okhttp3.Call;

public final class PostRequestTask implements Runnable {
    public final String url;
    public final String body;
    /**
     * This is always null from the only constructor, and createPostRequest and dispatchResponse
     * receive it as it is. requestCode is always 0 and tag is always null.
     */
    public final HashMap headers;
    public final HttpClient.ResponseCallback callback;
    public final int requestCode;
    public final Object tag;

    public PostRequestTask(String url, String body, HttpClient.ResponseCallback callback) {
        this.url = url;
        this.body = body;
        this.headers = null;
        this.callback = callback;
        this.requestCode = 0;
        this.tag = null;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (StringUtils.isEmpty(url)) {
                return;
            }
            if (!StringUtils.isValidUrl(url)) {
                Logger4.info("httpsUtils", "url 有误 ur=" + url);
                return;
            }
            Uri uri = Uri.parse(url);
            String hostname = uri.getHost();
            HashMap<String, String> postHeaders = new HashMap<>();
            Logger4.info("sendRequestEntity", "data = " + body);
            // A URL without a parsable host gets no Host header, and postHeaders then stays empty.
            if (!TextUtils.isEmpty(hostname)) {
                postHeaders.put("Host", hostname);
            }
            Call request = RequestBuilder.createPostRequest(url, null, body,
                    headers, postHeaders, 0,
                    HttpClient.HttpMethod.POST, callback, false);
            // The empty string goes where RequestTask passes the action path, and headers (null)
            // goes where it passes the request parameters.
            HttpClient.dispatchResponse("", headers, request, callback,
                    requestCode, tag, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
