/*
 * Handles a response typed as ApiResponse<PhotoListHolder>. The success path tests status code 200
 * together with the response's success flag and changes no state. The error path only updates the
 * shared ReadTracker counter.
 */
package app.moment2;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.PhotoListHolder;

class ResultCodeCallback extends ResponseParser<ApiResponse<PhotoListHolder>> {
    @Override
    public final void onSuccess(ApiResponse<PhotoListHolder> data, int code, int arg, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) data;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (code == 200 && response.isSuccess()) {
        }
    }

    @Override
    public final void onError(int code, int arg, Object data, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // no-op
    }
}
