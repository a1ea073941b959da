/*
 * Passes a paged list reply to a VipJoinListLoader. A success with data sends the items, page
 * number and refresh flag to onLoadSuccess, and an error sends the codes and message to
 * onLoadFailed.
 */
package app.radio;

import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.ResultList;
import unnamed.RoomMember;
import unnamed.VipJoinListLoader;

public final class DataLoadCallback extends ResponseParser<ApiResponse<ResultList>> {

    public final boolean refresh;
    public final VipJoinListLoader owner;
    public final int page;

    public DataLoadCallback(VipJoinListLoader vipListPresenter, boolean isRefresh, int pageNum) {
        this.owner = vipListPresenter;
        this.refresh = isRefresh;
        this.page = pageNum;
    }

    @Override
    public final void onSuccess(ApiResponse<ResultList> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null response or data is dropped: the loader hears neither success nor failure.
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
        VipJoinListLoader QUEUE = this.owner;
        // statusCode goes first and code third, swapped against this method's parameter order; a
        // null message has already become empty here.
        QUEUE.onLoadFailed(statusCode, errorMsg, code, this.refresh);
    }
}
