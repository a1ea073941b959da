package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.HttpClient;
import app.radio.RadioRoomPresenter;

/**
 * Removes a user's admin role in the current room; on success the admin list reloads (event -513).
 */
public final class UserActions {

    public static void perform(int uid, int requestCode) {
        HashMap<String, Object> params = ApiParams.buildActionParams("room.delRole");
        params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
        params.put("fromUserId", uid);
        params.put("type", "admin");
        HttpClient.request(params, requestCode, (HttpClient.ResponseCallback<String>) (result, code, rc, tag) -> {
            try {
                if (code == 200 && ResponseChecker.getResponseCode(new JSONObject(result)) == 0) {
                    EventBus.getInstance().post(new EventBus.BusEvent(-513));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
