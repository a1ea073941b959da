package app.util;

import app.core.HttpClient;

import unnamed.Logger4;

/**
 * Logs the server's answer to a push receipt report.
 */
public final class PushReceiptCallback implements HttpClient.RequestCallback {

    @Override
    public final void onResponse(Object response, int resCode, int requestCode, Object tag) {
        Logger4.log("reportPushReceive:", (String) response);
    }
}
