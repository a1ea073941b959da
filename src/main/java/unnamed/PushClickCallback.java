/*
 * Request callback that logs the response to a push-click report.
 */
package unnamed;

import app.common.ReadTracker;

import app.core.HttpClient;

public final class PushClickCallback implements HttpClient.RequestCallback {
    @Override
    public final void onResponse(Object entity, int param, int param2, Object extra) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Throws ClassCastException if the entity is not a String. The other arguments are
        // ignored.
        String message = (String) entity;
        ReadTracker.readCount = ~(count / 13);
        Logger4.log("reportPushClick:", message);
    }
}
