/*
 * Loads and edits the VIP member list of one room. loadDatas requests pages of room.getVipList for
 * roomId, adding the search keyword when one is set, and hands the reply to RoomDataLoadCallback.
 * deleteRole, removeRole and addRole send room.delRole or room.addRole with their own callbacks.
 * roomId starts at 0, so setFriendId must run before any load.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;

import app.radio.DelRoleCallback;
import app.radio.RoomDataLoadCallback;

public final class VipListViewModel extends BaseListHolder<RoomMember> {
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
    public final void loadDatas(int page, boolean refresh) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getVipList");
        params.put("", Integer.valueOf(this.roomId));
        params.put("page", Integer.valueOf(page));
        // The page size is fixed at 20. The callback receives refresh and page so it can place the
        // results.
        params.put("pageSize", Integer.valueOf(20));
        // A null or empty keyword leaves out the search parameter, which lists the whole room.
        if(!TextUtils.isEmpty(this.searchKeyword)) {
            params.put("search", this.searchKeyword);
        }

        HttpClient.request(params, new RoomDataLoadCallback(this, refresh, page));
    }

    public final void deleteRole(int fromUserId, int roomId, String type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.delRole");
        params.put("", roomId);
        params.put("fromUserId", fromUserId);
        params.put("type", type);
        // DelRoleCallback receives the role type, this view model and the affected user id.
        HttpClient.request(params, new DelRoleCallback(type, this, fromUserId));
    }

    /** Version B's names (its room member list): the room, the rows promoted, removed and made VIP, a search, a role given or taken. */
    public final void setFriendId(int roomId) {
        // Later loads and searches use this room.
        this.roomId = roomId;
    }

    public final LiveDataBase<Integer> getMemberPromoted() {
        return countLive;
    }

    public final LiveDataBase<Integer> getMemberRemoved() {
        return errorLive;
    }

    public final LiveDataBase<Integer> getMemberVipSet() {
        return pageLive;
    }

    public final void search(String keyword) {
        this.searchKeyword = keyword;
        // The keyword is stored before refresh, so the reload already uses it.
        refresh(false);
    }

    public final void removeRole(int userId, String type, int roomId) {
        // Reorders the arguments: userId, type and roomId become fromUserId, roomId and type for
        // deleteRole.
        deleteRole(userId, roomId, type);
    }

    /** Gives the user the role in the room (room.addRole), as the program's member list does (AddRoleCallback). */
    public final void addRole(int userId, String type, int roomId) {
        // Unlike deleteRole, this sends the room id under the key "rid".
        HashMap<String, Object> params = ApiParams.buildActionParams("room.addRole");
        params.put("rid", roomId);
        params.put("fromUserId", userId);
        params.put("type", type);
        HttpClient.request(params, new app.radio.AddRoleCallback(this, userId));
    }
}
