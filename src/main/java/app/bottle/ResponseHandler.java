/*
 * Parses an HTTP response into an ApiResponse through ResponseParser. When that response succeeded
 * and carries a LiveItemPage, each of its LiveItems is added to the LiveItemStore singleton, and
 * the response is then returned. Apart from a cast in onSuccess, onSuccess and onError only
 * rewrite the shared static ReadTracker.readCount.
 */
package app.bottle;

import java.util.List;

import app.core.ResponseParser;

import org.json.JSONException;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import okhttp3.Response;
import unnamed.LiveItemPage;
import unnamed.LiveItemStore;
import unnamed.LiveItem;

class ResponseHandler extends ResponseParser {
    @Override
    public final void onSuccess(Object result, int code, int subCode, Object extra) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse apiResponse = (ApiResponse) result;
        ReadTracker.readCount = ~(count / 13);
    }

    @Override
    public final void onError(int code, int subCode, Object extra, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final Object parse(Response httpResponse) throws InterruptedException, JSONException {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        ApiResponse<LiveItemPage> apiResponse = (ApiResponse) super.parse(httpResponse);
        // Items are stored only for a successful response whose data and items list are both
        // non-null, and they are added in list order.
        if (apiResponse.isSuccess() && apiResponse.getData() != null) {
            List<LiveItem> list = apiResponse.getData().items;
            if (list != null) {
                for (LiveItem item : list) {
                    LiveItemStore.getInstance().add(item);
                }
            }
        }
        return apiResponse;
    }
}
