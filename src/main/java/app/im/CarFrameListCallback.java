/*
 * Response callback for a reply whose payload is a list; it acts only when the reply reports
 * success, reading the list from the payload.
 */
package app.im;

import java.util.List;

import app.core.ResponseParser;

import unnamed.ApiResponse;

class CarFrameListCallback extends ResponseParser<ApiResponse<List<Object>>> {
    @Override
    public final void onResponse(final ApiResponse<List<Object>> response, final int id, final int type, final Object obj) {
        @SuppressWarnings("unchecked") final ApiResponse<List<Object>> apiResponse = (ApiResponse) response;
        if (apiResponse.isSuccess()) {
            final List<Object> list = apiResponse.data;
            throw null;
        }

    }

    @Override
    public final void onError(final int code, final int status, final Object obj, final String errorMsg) {
        throw null;
    }
}
