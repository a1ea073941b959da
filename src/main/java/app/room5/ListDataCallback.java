/*
 * Parses a room ranking list response and passes it to a ListDataView. The entry list goes to
 * showList on every response, but the header's own entry and the total count are set only when
 * refresh is false. Failures go to showError with the tag, message, code and the same refresh
 * flag.
 */
package app.room5;

import java.util.List;

import app.common.ReadTracker;

import app.core.ResponseParser;

import unnamed.ApiResponse;
import unnamed.ListDataView;
import unnamed.RoomListResponse;

/**
 * 房间排行榜列表数据
 */

public final class ListDataCallback extends ResponseParser<ApiResponse<RoomListResponse>> {
    public final ListDataView listView;
    public final boolean refresh;

    public ListDataCallback(ListDataView view, boolean refresh) {
        this.listView = view;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(
            ApiResponse<RoomListResponse> response, int code, int tag, Object msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<RoomListResponse> result = (ApiResponse<RoomListResponse>) response;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If the response or its data is null, dataList stays null and showList is still called
        // with it.
        List<RoomListResponse.RoomListEntry> dataList = null;
        if (result != null && result.data != null) {
            dataList = result.data.entries;
        }
        listView.showList(dataList, tag, refresh);
        // A refresh call leaves the header's self entry and the count view as they were, and only
        // the list is updated.
        if ((result != null && result.data != null) && !refresh) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            listView.header.setSelf(result.data.self);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            listView.countView.setCount(result.data.count);
        }
    }

    @Override
    public final void onFailure(int code, int tag, Object msg, String error) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        listView.showError(tag, error, code, refresh);
    }
}
