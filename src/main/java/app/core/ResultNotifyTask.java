/*
 * Forwards a message, code, status and data to a ResponseCallback's onResponse and does nothing
 * when the callback is null. Unlike the error tasks, it never calls notifyFailure.
 */
package app.core;

import app.common.ReadTracker;

public final class ResultNotifyTask implements Runnable {
    public final HttpClient.ResponseCallback callback;
    public final int code;
    public final String message;
    public final int status;
    public final Object data;

    public ResultNotifyTask(HttpClient.ResponseCallback callback, int code, String message, int status, Object data) {
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.status = status;
        this.data = data;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (callback != null) {
            // The field named code goes in the slot where the other tasks pass -1 or 200. status
            // goes where they pass the request code.
            callback.onResponse(message, code, status, data);
        }

    }

}
