/*
 * Handles the reply to an API call whose payload is a Boolean; success and failure both only
 * update the shared ReadTracker.readCount value, and the response and error are left unused.
 */
package app.gift;

import app.core.ResponseParser;
import app.common.ReadTracker;

import unnamed.ApiResponse;

class BooleanCallback extends ResponseParser<ApiResponse<Boolean>> {
    public BooleanCallback() {
    }

    @Override
    public final void onSuccess(ApiResponse<Boolean> o, int i, int i2, Object o2) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse response = (ApiResponse) o;
        ReadTracker.readCount = ~(count / 13);
    }

    @Override
    public final void onFailure(int i, int i2, Object o, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
