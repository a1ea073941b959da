/*
 * Response callback for a push-location report; it logs the body under "reportPushLocate:"
 * whatever the status code.
 */
package unnamed;

import app.common.ReadTracker;

import app.core.HttpClient;

public final class LocateReportCallback implements HttpClient.RequestCallback {

    @Override
    public final void onResponse(Object result, int code, int extra, Object tag) {
        int readCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Any result that is not a String throws ClassCastException here.
        String str = (String) result;
        ReadTracker.readCount = ~(readCount / 13);
        Logger4.log("reportPushLocate:", str);
    }
}
