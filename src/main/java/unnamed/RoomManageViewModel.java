package unnamed;

import androidx.lifecycle.MutableLiveData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.RcApplication;
import app.core.HttpClient;
import app.radio.RadioRoomPresenter;

/**
 * Version B's room roles' state (SessionListFragment): the admins of the room the user is in (room.getAdminList, 20 a
 * page from the start; a later page with none ends the list), each as a Session of its uid and nick, and an admin's
 * role taken back (room.delRole).
 */
public final class RoomManageViewModel extends BaseViewModel {
    private final MutableLiveData<List<Session>> roleList = new MutableLiveData<>();
    private final MutableLiveData<Integer> startLiveData = new MutableLiveData<>();
    /** The start of the page last listed, and of the next. */
    private int start;
    private int nextStart;

    public MutableLiveData<List<Session>> getRoleListLiveData() {
        return roleList;
    }

    public MutableLiveData<Integer> getStartLiveData() {
        return startLiveData;
    }

    public int getStart() {
        return start;
    }

    private static HashMap<String, Object> params(String action) {
        HashMap<String, Object> params = MapUtil.singletonMap("action", action);
        params.put("uid", RcApplication.getInstance().getUid());
        params.put("token", RcApplication.getInstance().getToken());
        params.put("rid", RadioRoomPresenter.getInstance().room.getRoomId());
        return params;
    }

    /** The first page when refresh, else the page after the last one listed. */
    public void loadData(boolean refresh) {
        int from = refresh ? 0 : nextStart;
        HashMap<String, Object> params = params("room.getAdminList");
        params.put("start", from);
        HttpClient.request(UrlConfig.indexUrl, "room.getAdminList", HttpClient.HttpMethod.GET, params, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onResponse(String result, int code, int requestCode, Object tag) {
                if (code != 200) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    if (ResponseChecker.getResponseCode(json) != 0) {
                        return;
                    }
                    JSONArray rows = ResponseChecker.getResponseArray(json);
                    List<Session> sessions = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        sessions.add(new Session(rows.getJSONObject(i).optString("uid"), rows.getJSONObject(i).optString("nick")));
                    }
                    // a later page with no rows: the list ends, the rows listed stay
                    if (sessions.isEmpty() && from > 0) {
                        return;
                    }
                    start = from;
                    nextStart = from + sessions.size();
                    roleList.setValue(sessions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, null);
    }

    /** Takes the admin role of user uid back, then lists the admins again. */
    public void delRole(int uid) {
        HashMap<String, Object> params = params("room.delRole");
        params.put("fromUserId", uid);
        HttpClient.request(UrlConfig.indexUrl, "room.delRole", HttpClient.HttpMethod.GET, params, new HttpClient.ResponseCallback<String>() {
            @Override
            public void onResponse(String result, int code, int requestCode, Object tag) {
                try {
                    if (code == 200 && ResponseChecker.getResponseCode(new JSONObject(result)) == 0) {
                        loadData(true);
                    } else if (code == 200) {
                        ToastUtil.show(RcApplication.getInstance(), ResponseChecker.getErrorMessage(new JSONObject(result)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, null);
    }
}
