package app.bottle2;

import java.util.List;

import app.core.HttpClient;
import app.core.ResponseParser;

/**
 * listener type two page loader
 */
public final class TypeTwoPageLoader extends unnamed.BaseEventListener {
    public int targetId;

    @Override
    public final void loadDatas(int page, boolean isRefresh) {
        // Unlike TopicFeed, the response is read without null checks, so a null resp throws inside
        // onResponse.
        HttpClient.request(unnamed.ResultKt.targetPageRequest(2, targetId, page), page, new ResponseParser<unnamed.ApiResponse<List<unnamed.SongRoomInfo>>>() {
            @Override
            public void onResponse(unnamed.ApiResponse<List<unnamed.SongRoomInfo>> resp, int status, int why, Object tag) {
                List<unnamed.SongRoomInfo> list = resp.data;
                // The third callback argument is passed through as the status that onLoaded
                // compares against the page.
                onLoaded(list, why, isRefresh);
            }

            @Override
            public void onError(int errorCode, int httpStatus, Object why, String message) {
                TypeTwoPageLoader.this.onError(httpStatus, message, errorCode, isRefresh);
            }
        });
    }


}
