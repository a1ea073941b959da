/*
 * A ResponseParser for a Boolean ApiResponse whose callbacks ignore every argument and only update
 * the shared ReadTracker.readCount, twice on success and once on error.
 */
package app.widget3;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;

class ValueChangeCallback extends ResponseParser<ApiResponse<Boolean>> {

    public ValueChangeCallback() {}

    @Override
    public final void onSuccess(ApiResponse<Boolean> value, int since, int what, Object payload) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onError(int httpCode, int errCode, Object payload, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
