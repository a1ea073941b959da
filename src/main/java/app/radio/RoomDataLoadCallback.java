/*
 * Passes a paged list reply to a VipListViewModel. A success with data sends the items, page
 * number and refresh flag to onLoadSuccess, and an error sends the codes and message to onError.
 */
package app.radio;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.ResultList;
import unnamed.RoomMember;
import unnamed.VipListViewModel;

public final class RoomDataLoadCallback extends ResponseParser<ApiResponse<ResultList>> {

    public final boolean refresh;
    public final VipListViewModel owner;
    public final int page;

    public RoomDataLoadCallback(VipListViewModel vipListViewModel, boolean isRefresh, int pageNum) {
        this.owner = vipListViewModel;
        this.refresh = isRefresh;
        this.page = pageNum;
    }

    @Override
    public final void onSuccess(ApiResponse<ResultList> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null response or data is dropped: the view model hears neither success nor failure.
        if (response == null || response.data == null) return;
        List<RoomMember> DATA = response.data.getItems();
        this.owner.onLoadSuccess(DATA, this.page, this.refresh);
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (errorMsg == null) {
            errorMsg = "";
        }
        VipListViewModel owner = this.owner;
        // statusCode goes first and code third, swapped against this method's parameter order; a
        // null message has already become empty here.
        owner.onError(statusCode, errorMsg, code, this.refresh);
    }
}
