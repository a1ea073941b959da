/*
 * Sends room requests and turns their replies into calls on every registered SongTypeCallback.
 * Each request passes this manager as its handler together with a request code, and onResponse
 * branches on that code: 1101 refreshes songTypes, 1305 delivers ranks, 1306 delivers a page of
 * rooms using the tag's type and start, and 1102 and 1302 update roomId. Callbacks are notified
 * over a copy of the list, so one may add or remove itself while being called.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.HttpClient;

/**
 * The song types of the server in use and the one chosen, the user's own song room and the top-3
 * ranks. Requests name the manager as their handler; results go to the registered callbacks.
 */
public final class SongTypeManager implements HttpClient.ResponseCallback<String> {
    public static SongTypeManager instance;
    public int selectedTypeId = -1;
    public int selectedIndex = -1;
    public ArrayList<SongType> songTypes = new ArrayList<>();
    /**
     * Kept free of duplicates by addCallback; the order of adding is the order of notification.
     */
    public final ArrayList<SongTypeCallback> callbacks = new ArrayList<>();
    /** -1 until the user's room is known, 0 when the user has none. */
    public int roomId = -1;

    public static synchronized SongTypeManager getInstance() {
        if (instance == null) {
            instance = new SongTypeManager();
        }
        return instance;
    }

    public void addCallback(SongTypeCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(SongTypeCallback callback) {
        callbacks.remove(callback);
    }

    public int getRoomId() {
        return roomId;
    }

    public void request() {
        HashMap<String, Object> params = ApiParams.buildActionParams("room.getMyRoom");
        // Code 1102 sends the reply to the branch that sets roomId; no tag is needed.
        HttpClient.request(UrlConfig.indexUrl, "room.getMyRoom", HttpClient.HttpMethod.GET, params, this, 1102, null);
    }

    /** One page of a party tab's rooms (room.discoverRoom from start); the tab and start come back in onPartyUpdate. */
    public void fetchRoomList(int type, int offset) {
        HashMap<String, Object> params = ApiParams.buildActionParams("room.discoverRoom");
        params.put("type", type);
        params.put("start", offset);
        // The tag comes back unchanged in onResponse, where page[0] is the type and page[1] the
        // start passed to onPartyUpdate.
        HttpClient.request(UrlConfig.indexUrl, "room.discoverRoom", HttpClient.HttpMethod.GET, params, this, 1306, new int[]{type, offset});
    }

    public void submit(int gameType, int littleGameType, String topic) {
        HashMap<String, Object> params = ApiParams.buildActionParams("room.createRoomEx");
        params.put("game_type", gameType);
        params.put("little_game_type", littleGameType);
        params.put("topic", topic);
        // Code 1302 shares the 1102 branch, so a created room's rid becomes roomId.
        HttpClient.request(UrlConfig.indexUrl, "room.createRoomEx", HttpClient.HttpMethod.POST, params, this, 1302, null);
    }

    @Override
    public void onResponse(String body, int code, int requestCode, Object tag) {
        boolean success = false;
        // Set once the callbacks have heard the result, so a throw from one of them is not
        // reported to them again as a failure.
        boolean notified = false;
        try {
            // A non-200 code or a null body counts as failure without parsing; a body that is not
            // JSON throws and is handled in the catch.
            JSONObject json = code == 200 && body != null ? new JSONObject(body) : null;
            success = json != null && TextUtils.isEmpty(ResponseChecker.getErrorMessage(json));
            if (requestCode == 1101) {
                JSONArray data = success ? ResponseChecker.getResponseArray(json) : null;
                if (data != null) {
                    // On failure the old list is kept and passed on with false.
                    songTypes = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<SongType>>() {}.getType());
                }
                notified = true;
                for (SongTypeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onListUpdated(songTypes, data != null);
                }
            } else if (requestCode == 1305) {
                JSONArray data = success ? ResponseChecker.getResponseArray(json) : null;
                if (data != null) {
                    // Ranks reach callbacks only on success; a failed 1305 reply, even one that
                    // throws, reaches no callback.
                    ArrayList<CharmInfo> ranks = new Gson().fromJson(data.toString(), new TypeToken<ArrayList<CharmInfo>>() {}.getType());
                    for (SongTypeCallback callback : new ArrayList<>(callbacks)) {
                        callback.onListLoaded(ranks);
                    }
                }
            } else if (requestCode == 1306) {
                JSONArray data = success ? ResponseChecker.getResponseArray(json) : null;
                // On failure the callbacks still get a page call, with an empty list and false.
                ArrayList<SongItem> rooms = data == null ? new ArrayList<>() : new Gson().fromJson(data.toString(), new TypeToken<ArrayList<SongItem>>() {}.getType());
                int[] page = (int[]) tag;
                notified = true;
                for (SongTypeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onPartyUpdate(data != null, rooms, page[0], page[1]);
                }
            } else if (requestCode == 1102 || requestCode == 1302) {
                if (success) {
                    JSONObject room = ResponseChecker.getResponseData(json);
                    // A reply without data or without rid gives 0, meaning no room; for example,
                    // data with rid 52 gives 52. A failed reply leaves roomId as it was, -1 if it
                    // was never known, and reports it with false.
                    roomId = room == null ? 0 : room.optInt("rid", 0);
                }
                notified = true;
                for (SongTypeCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTabSelectionChanged(roomId, success);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A throw from inside a callback lands here after notification, so nothing more is
            // sent.
            if (notified) {
                return;
            }
            // Reports failure for the codes whose branch had not notified yet, for example when
            // Gson fails to parse the data.
            for (SongTypeCallback callback : new ArrayList<>(callbacks)) {
                if (requestCode == 1101) {
                    callback.onListUpdated(songTypes, false);
                } else if (requestCode == 1306) {
                    int[] page = (int[]) tag;
                    callback.onPartyUpdate(false, new ArrayList<SongItem>(), page[0], page[1]);
                } else if (requestCode == 1102 || requestCode == 1302) {
                    callback.onTabSelectionChanged(roomId, false);
                }
            }
        }
    }

    public interface SongTypeCallback {
        void onListLoaded(ArrayList sources);

        void onListUpdated(ArrayList destinations, boolean keepPosition);

        void onLoadStart();

        void onRefreshDone();

        void onDataReset();

        void onPartyUpdate(boolean changed, ArrayList<SongItem> items, int offset, int count);

        void onTabSelectionChanged(int index, boolean changed);

        void refreshTabSelection();
    }
}
