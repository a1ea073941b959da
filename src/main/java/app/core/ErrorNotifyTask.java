/*
 * Reports a failed request to its callback, with status -1 and the string resource a5n as the
 * message. RequestTask posts this task to the main handler when there is no network. A
 * TypedCallback receives onError, and any other callback receives onResponse with the message as
 * its data. HttpClient.notifyFailure then gets the action, the same message and the silent flag.
 */
package app.core;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ErrorNotifyTask implements Runnable {
    public final HttpClient.ResponseCallback callback;
    public final int code;
    public final Object tag;
    public final String action;
    public final boolean silent;

    public ErrorNotifyTask(HttpClient.ResponseCallback callback, int code, Object tag, String action, boolean silent) {
        this.callback = callback;
        this.code = code;
        this.tag = tag;
        this.action = action;
        this.silent = silent;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The callback is not null-checked here; RequestTask posts this task only when a callback
        // exists.
        if (callback instanceof HttpClient.TypedCallback) {
            ((HttpClient.TypedCallback)callback).onError(-1, code, tag, RcApplication.getStringRes(R.string.a5n));
        } else {
            callback.onResponse(RcApplication.getStringRes(R.string.a5n), -1, code, tag);
        }

        HttpClient.notifyFailure(action, -1, RcApplication.getStringRes(R.string.a5n), silent);
    }


}
