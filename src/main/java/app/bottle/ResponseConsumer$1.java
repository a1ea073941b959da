/*
 * Response parser whose only follow-up is calling consume() on a successful ApiResponse; errors
 * are ignored.
 */
package app.bottle;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;

class ResponseConsumer$1 extends ResponseParser<ApiResponse<Object>> {
    @Override
    public void onResponse(final ApiResponse<Object> apiResponse, final int n, final int n2, final Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Both checks must pass; a 200 reply whose body reports failure is dropped just like an
        // error.
        if (n == 200 && apiResponse.isSuccess()) {
            apiResponse.consume();
        }
    }
    
    @Override
    public void onError(final int n, final int n2, final Object o, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
