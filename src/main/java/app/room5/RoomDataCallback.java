/*
 * Delivers a room ranking response to a RoomListView. The rank list goes to showList on every
 * response, while the header's own entry is set only when refresh is false. Failures go to
 * showError with the tab id, message, code and refresh flag.
 */
package app.room5;

import java.util.List;

import app.common.ReadTracker;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.RankResponse;
import unnamed.RoomListView;

/**
 * 房间排行榜数据
 */

public final class RoomDataCallback extends ResponseParser<ApiResponse<RankResponse>> {
    public final RoomListView listView;
    public final boolean refresh;

    public RoomDataCallback(RoomListView view, boolean refresh) {
        this.listView = view;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(
            ApiResponse<RankResponse> response, int code, int tabId, Object msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<RankResponse> result = response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If the response or its data is null, showList is still called, with a null list.
        List<RankResponse.RankEntry> dataList = null;
        if (result != null && result.data != null) {
            dataList = result.data.rankList;
        }
        listView.showList(dataList, tabId, refresh);
        // Unlike the list, the self entry is skipped on refresh calls.
        if ((result != null && result.data != null) && !refresh) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            listView.header.setSelf(result.data.self);
        }
    }

    @Override
    public final void onFailure(int code, int tabId, Object msg, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        listView.showError(tabId, error, code, refresh);
    }
}
