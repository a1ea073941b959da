package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import radio.VipListModel$delRole$1;
import radio.VipListModel$loadDatas$1;

public final class VipListViewModel extends PagedViewModel<RoomMember> {
    public int roomId;
    public String searchKeyword;
    public final LiveDataBase<Integer> countLive;
    public final LiveDataBase<Integer> errorLive;
    public final LiveDataBase<Integer> pageLive;

    public VipListViewModel() {
        this.searchKeyword = "";
        this.countLive = new LiveDataBase<>();
        this.errorLive = new LiveDataBase<>();
        this.pageLive = new LiveDataBase<>();
    }

    @Override
    public final void loadPage(int page, boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getVipList");
        params.put("", Integer.valueOf(this.roomId));
        params.put("page", Integer.valueOf(page));
        params.put("pageSize", Integer.valueOf(20));
        if(!TextUtils.isEmpty(this.searchKeyword)) {
            params.put("search", this.searchKeyword);
        }

        HttpClient.request(params, new VipListModel$loadDatas$1(this, refresh, page));
    }

    public final void deleteRole(int fromUserId, int roomId, String type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.delRole");
        params.put("", roomId);
        params.put("fromUserId", fromUserId);
        params.put("type", type);
        HttpClient.submit(params, new VipListModel$delRole$1(type, this, fromUserId));
    }
}
