/*
 * Paged loader for a room's room.applyJoinVipList request. It sends rid, page and a page size of
 * 20, plus a search term when one is set. Results go to a DataLoadCallback built from this loader,
 * the refresh flag and the page number.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.DataLoadCallback;

public final class VipJoinListLoader extends PagedLoader<RoomMember> {
    public final int roomId;
    public final String searchKeyword;
    public final LiveDataBase<Integer> loadingState = new LiveDataBase<>();
    public final LiveDataBase<Integer> errorState = new LiveDataBase<>();

    public VipJoinListLoader(int roomId) {
        this.roomId = roomId;
        this.searchKeyword = "";
    }

    @Override
    public final void load(int page, boolean isRefresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.applyJoinVipList");
        params.put("rid", this.roomId);
        params.put("page", page);
        params.put("pageSize", 20);
        String keyword = this.searchKeyword;
        // TextUtils.isEmpty treats null and empty alike, so either one leaves out the search
        // parameter.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("search", keyword);
        }
        HttpClient.request(params, new DataLoadCallback(this, isRefresh, page));
    }
}
