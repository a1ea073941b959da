/*
 * Passes the result of a moment page request on to a LatestDynamicViewModel. On success it hands
 * over the page's items, the status code and the refresh flag. On failure it hands over the
 * position it was built with, the message, the request id and the refresh flag. The callback has
 * no state beyond these three constructor values.
 */
package app.moment2;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.MomentPage;
import unnamed.SongRoomInfo;

class LatestDynamicCallback extends ResponseParser<ApiResponse<MomentPage>> {
    /**
     * Tells the view model whether this request was a refresh or a further page, so it can replace
     * or append.
     */
    public final boolean refresh;
    public final LatestDynamicFragment.LatestDynamicViewModel listener;
    /**
     * Returned unchanged on failure, so the view model knows which request failed.
     */
    public final int position;

    public LatestDynamicCallback(final LatestDynamicFragment.LatestDynamicViewModel listener,
                          boolean refresh,
                          int position) {
        this.listener = listener;
        this.refresh = refresh;
        this.position = position;
    }

    @Override
    public final void onSuccess(ApiResponse<MomentPage> response, int requestId, int statusCode, Object headers) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<MomentPage> result = response;
        List<SongRoomInfo> dynamicItems;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A missing data block becomes an empty list, so onLoaded receives a list and not null in
        // this case.
        if (result.data == null) {
            dynamicItems = new ArrayList<>();
        } else {
            dynamicItems = result.data.getItems();
        }
        // isSuccess() is not checked here, so a response with a failure code but present data is
        // still delivered as loaded.
        this.listener.onLoaded(dynamicItems, statusCode, refresh);
    }

    @Override
    public final void onFailure(int requestId, int statusCode, Object headers, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int position2 = this.position;
        this.listener.onError(position2, message, requestId, this.refresh);
    }
}
