/*
 * Response callback for an ApiResponse with an untyped payload; each hook updates the shared
 * ReadTracker.readCount. onResponse returns early unless the response is present and successful.
 */
package app.room5;

import app.common.ReadTracker;

import app.core.ResponseParser;

import unnamed.ApiResponse;

/**
 * 通用结果回调
 */

class SimpleResultCallback extends ResponseParser<ApiResponse<Object>> {

    @Override
    public final void onResponse(
            ApiResponse<Object> response, int code, int tag, Object msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<Object> result = response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null response is handled the same as an unsuccessful one.
        if (!(result != null && result.isSuccess())) {
            return;
        }
        throw null;
    }

    @Override
    public final void onFailure(int code, int tag, Object msg, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
