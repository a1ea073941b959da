/*
 * Delivers a result from RequestTask's typed path on the main thread. A null result reports status
 * -1 with the wf message. An ApiResponse goes to onResponse with 200 when isSuccess is true, and
 * otherwise to onError with its own code and message. Any other object goes to onResponse with
 * 200. Both failure cases call notifyFailure even when the callback is null.
 */
package app.core;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;

public final class ResultDispatchTask implements Runnable {
    public final Object result;
    public final HttpClient.TypedCallback callback;
    public final int code;
    public final Object tag;
    public final String action;
    public final boolean silent;

    public ResultDispatchTask(Object result, HttpClient.TypedCallback callback, int code, Object tag, String action, boolean silent) {
        this.result = result;
        this.callback = callback;
        this.code = code;
        this.tag = tag;
        this.action = action;
        this.silent = silent;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (result == null) {
            if (callback != null) {
                callback.onError(-1, code, tag, RcApplication.getStringRes(R.string.wf));
            }

            HttpClient.notifyFailure(action, -1, RcApplication.getStringRes(R.string.wf), silent);
        } else if (result instanceof ApiResponse) {
            ApiResponse response = (ApiResponse)result;
            if (response.isSuccess()) {
                if (callback != null) {
                    callback.onResponse(response, 200, code, tag);
                }
            } else {
                if (callback != null) {
                    callback.onError(response.getCode(), code, tag, response.getMessage());
                }

                HttpClient.notifyFailure(action, response.getCode(), response.getMessage(), silent);
            }
        } else if (callback != null) {
            callback.onResponse(result, 200, code, tag);
        }

    }

}
