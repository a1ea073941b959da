/*
 * Reports an unusable request URL with status -1 and the message from string resource a5z. A
 * TypedCallback gets onError and any other callback gets onResponse. notifyFailure then gets the
 * action and the silent flag. With a null callback the task does nothing, notifyFailure included.
 */
package app.core;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class NullCallbackErrorTask implements Runnable {
    public final HttpClient.ResponseCallback callback;
    public final int code;
    public final Object data;
    public final String action;
    public final boolean silent;

    public NullCallbackErrorTask(HttpClient.ResponseCallback callback, int code, Object data, String action, boolean silent) {
        this.callback = callback;
        this.code = code;
        this.data = data;
        this.action = action;
        this.silent = silent;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null callback must be handled here, because RequestTask posts this task whether or not
        // a callback was given.
        if (callback != null) {
            if (callback instanceof HttpClient.TypedCallback) {
                ((HttpClient.TypedCallback)callback).onError(-1, code, data, RcApplication.getStringRes(R.string.a5z));
            } else {
                callback.onResponse(RcApplication.getStringRes(R.string.a5z), -1, code, data);
            }

            HttpClient.notifyFailure(action, -1, RcApplication.getStringRes(R.string.a5z), silent);
        }
    }
}
