package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

import app.core.HttpClient;
import app.radio.RadioRoomPresenter;

/**
 * Sets a user's block from the current room (Action/RoomApi.blockade; type 0 lets a blocked user back in); on
 * success the room's blacklist reloads (event -513).
 */
public final class UserActions {

    public static void perform(int uid, int type) {
        HashMap<String, Object> params = ApiParams.buildActionParams("Action/RoomApi.blockade");
        params.put("rid", RadioRoomPresenter.getInstance().getRoomId());
        params.put("touid", uid);
        params.put("type", type);
        HttpClient.request(params, 0, (HttpClient.ResponseCallback<String>) (result, code, rc, tag) -> {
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
