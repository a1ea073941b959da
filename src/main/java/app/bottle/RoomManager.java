/*
 * Keeps one shared RoomManager that sends room actions (room info, collecting, blacklist, room
 * settings, image upload) to UrlConfig.indexUrl with the current token, then routes the replies
 * back. Most senders pass this object as the callback, together with an integer tag and an extra
 * value. onResponse switches on that tag, checks the JSON reply with ResponseChecker, and reports
 * either to RoomListener objects or by posting an EventBus.BusEvent that carries the extra. Two
 * calls use HttpClient.sendRequest with their own parser instead. The activity-games list is
 * cached in memory after its first successful load.
 */
package app.bottle;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ysl.talk.R;

import app.im.UserInfo2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.HttpClient;
import app.core.ResponseParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.GameEntry;
import unnamed.ActivityGamesListener;
import unnamed.ApiParams;
import unnamed.ApiResponse;
import unnamed.AppStorage;
import unnamed.ChatRoom;
import unnamed.DownloadExecutors;
import unnamed.EventBus;
import unnamed.ImageCompressor;
import unnamed.MapUtil;
import unnamed.ResponseChecker;
import unnamed.ToastUtil;
import unnamed.UrlConfig;

/**
 * Each HttpClient.send or request call in this class passes this object, and the tag chosen at
 * send time is what onResponse later receives as responseType.
 */
public final class RoomManager implements HttpClient.ResponseCallback<String> {
    /**
     * Created lazily by getInstance. It is checked once outside the lock and again inside it, so
     * concurrent first calls build only one object.
     */
    public static RoomManager instance;

    /**
     * Cache for loadActivityGames. While it is empty, each call fetches from the server.
     */
    public final ArrayList activityGames = new ArrayList();
    /**
     * Notified from onResponse: onResult for room info, onUsersLoaded for the user list,
     * onEmptyStateChanged for the status reply.
     */
    public final ArrayList<RoomListener> listeners = new ArrayList<RoomListener>();

    public interface RoomListener {
        void onUsersLoaded();
        void onEmptyStateChanged(int roomId, boolean isEmpty);
        void onResult(boolean success, ChatRoom room, int requestId);
    }

    // Marker type implemented by ActivityGamesListener.
    public interface GameListCallback {
    }

    public static RoomManager getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (RoomManager.instance == null) {
            synchronized (RoomManager.class) {
                if (RoomManager.instance == null) {
                    RoomManager.instance = new RoomManager();
                }
            }
        }
        return RoomManager.instance;
    }

    /**
     * Sets a room's little game type, with game_type fixed at 2, through HttpClient.sendRequest.
     * Both callbacks ignore the outcome, so callers get no success or failure signal.
     */
    public static void updateLittleGameType(final int roomId, final int littleGameType) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = ApiParams.buildActionParams("room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("game_type", 2);
        params.put("little_game_type", littleGameType);

        HttpClient.sendRequest(params, new ResponseParser<ApiResponse<Map<String, Object>>>() {
            @Override
            public void onResponse(ApiResponse<Map<String, Object>> response, int requestId, int responseType, Object errorType) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }

            @Override
            public void onError(int statusCode, int responseType, Object errorType, String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            }
        });
    }

    /**
     * Dispatches each tagged reply. responseType is the tag given to HttpClient.send or request,
     * statusCode is the HTTP status, and extra is the value passed alongside the tag. A tag with
     * no case, such as the one updateGameTool sends, does nothing.
     */
    @Override
    public final void onResponse(final String responseBody, final int statusCode, final int responseType, final Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This is the same list object as listeners, not a snapshot, so changes to listeners
        // during dispatch affect the loop in progress.
        final ArrayList<RoomListener> listCopy = this.listeners;
        EventBus.BusEvent busEvent;
        boolean success;
        Object data;

        switch (responseType) {
            // Reply to getRoomInfo. success starts true and is cleared by a non-200 status, a
            // non-empty error message or any parse exception. In each of those cases room stays
            // null, and extra is the userData int handed back as the third onResult argument.
            case 1012:
                success = true;
                data = null;
                if (statusCode == 200) {
                    try {
                        final JSONObject jsonObject7 = new JSONObject(responseBody);
                        final String errorMessage4 = ResponseChecker.getErrorMessage(jsonObject7);
                        if (!TextUtils.isEmpty(errorMessage4)) {
                            success = false;
                        }
                        else {
                            // Gson maps the data object onto ChatRoom. A Gson or JSON exception
                            // lands in the catch below and reports failure.
                            data = new Gson().fromJson(ResponseChecker.getResponseData(jsonObject7).toString(), ChatRoom.class);
                        }
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                        success = false;
                    }
                }
                else {
                    success = false;
                }
                for (int i = 0; i < listCopy.size(); ++i) {
                    listCopy.get(i).onResult(success, (ChatRoom) data, (Integer) extra);
                }
                return;
            // Reply to uncollectRoom. success needs status 200 and a body that ResponseChecker
            // accepts. failed is set only for a non-200 status, so a 200 reply that fails the
            // check or is not JSON leaves both flags false.
            case 1013:
                busEvent = new EventBus.BusEvent(-503);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e3) {
                        e3.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                // The event is posted on every outcome, so subscribers must read success and
                // failed rather than rely on receiving it.
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to collectRoom, with the same flag rules; the room id goes in payload.
            case 1014:
                busEvent = new EventBus.BusEvent(-502);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // No sender for this tag appears in this class. It builds a UserInfo2 list from
            // ResponseChecker.getArray. success is set only after the whole array is read, so an
            // exception on the third element posts success false with the first two entries still
            // in data. failed is never set here.
            case 1016:
                busEvent = new EventBus.BusEvent(-504);
                success = false;
                data = new ArrayList();
                if (statusCode == 200) {
                    try {
                        final JSONObject jsonObject8 = new JSONObject(responseBody);
                        final String errorMessage5 = ResponseChecker.getErrorMessage(jsonObject8);
                        if (TextUtils.isEmpty(errorMessage5)) {
                            final JSONArray array = ResponseChecker.getArray(jsonObject8);
                            for (int j = 0; j < array.length(); ++j) {
                                ((ArrayList<UserInfo2>) data).add(UserInfo2.fromJson(array.getJSONObject(j)));
                            }
                            success = true;
                        }
                    }
                    catch (Exception e5) {
                        e5.printStackTrace();
                    }
                }
                busEvent.success = success;
                busEvent.data = (ArrayList) data;
                busEvent.extra = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // No sender for this tag appears in this class. The flag rules are the same as for the
            // uncollectRoom reply, with extra in payload.
            case 1017:
                busEvent = new EventBus.BusEvent(-506);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e6) {
                        e6.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to updateBulletin; payload is the bulletin text that was sent.
            case 1018:
                busEvent = new EventBus.BusEvent(-509);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e7) {
                        e7.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to updateRoomName; payload is the requested name.
            case 1019:
                busEvent = new EventBus.BusEvent(-507);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e8) {
                        e8.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to uploadRoomImage. extra goes into the event's extra field rather than
            // payload, and it is null because the upload passes no extra.
            case 1020:
                busEvent = new EventBus.BusEvent(-510);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e9) {
                        e9.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.extra = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // User-list reply with no sender in this class. users are parsed and usernum is read,
            // but listeners get only the no-argument onUsersLoaded call, whatever the status or
            // parse outcome.
            case 1021:
                data = new ArrayList();
                if (statusCode == 200) {
                    try {
                        final JSONObject jsonObject9 = new JSONObject(responseBody);
                        final String errorMessage6 = ResponseChecker.getErrorMessage(jsonObject9);
                        if (TextUtils.isEmpty(errorMessage6)) {
                            final JSONObject jsonObject10 = ResponseChecker.getResponseData(jsonObject9);
                            final JSONArray jsonArray = jsonObject10.getJSONArray("users");
                            jsonObject10.getInt("usernum");
                            for (int k = 0; k < jsonArray.length(); ++k) {
                                ((ArrayList<UserInfo2>) data).add(UserInfo2.fromJson(jsonArray.getJSONObject(k)));
                            }
                        }
                    }
                    catch (Exception e10) {
                        e10.printStackTrace();
                    }
                }
                for (int i = 0; i < listCopy.size(); ++i) {
                    // extra is expected to carry an Integer tag here
                    ((Integer) extra).intValue();
                    listCopy.get(i).onUsersLoaded();
                }
                return;
            // Reply to setRoomPassword, where extra is the password string. Only a 200 reply that
            // ResponseChecker accepts shows a centered custom toast. A non-empty password selects
            // the message formatted with that password; an empty or null one selects the other
            // message. Any other outcome shows nothing.
            case 1023:
                try {
                    if (statusCode == 200 && ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                        if (!TextUtils.isEmpty((String) extra)) {
                            final Toast toast2 = new Toast(RcApplication.getInstance());
                            final View inflate2 = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.ru, null);
                            final TextView textView = (TextView) inflate2.findViewById(R.id.aya);
                            textView.setSelected(true);
                            textView.setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.ad9), (String) extra));
                            toast2.setView(inflate2);
                            toast2.setGravity(Gravity.CENTER, 0, 0);
                            toast2.show();
                        }
                        else {
                            final Toast toast3 = new Toast(RcApplication.getInstance());
                            final View inflate3 = LayoutInflater.from(RcApplication.getInstance()).inflate(R.layout.ru, null);
                            ((TextView) inflate3.findViewById(R.id.aya)).setText(RcApplication.getStringRes(R.string.ade));
                            toast3.setView(inflate3);
                            toast3.setGravity(Gravity.CENTER, 0, 0);
                            toast3.show();
                        }
                    }
                    return;
                }
                catch (JSONException ex4) {
                    ex4.printStackTrace();
                    return;
                }
            // Reply to loadBlackList. It is parsed like the earlier user-array case, with extra
            // carrying the start offset of the request.
            case 1022:
                success = false;
                busEvent = new EventBus.BusEvent(-512);
                data = new ArrayList();
                if (statusCode == 200) {
                    try {
                        final JSONObject jsonObject11 = new JSONObject(responseBody);
                        final String errorMessage7 = ResponseChecker.getErrorMessage(jsonObject11);
                        if (TextUtils.isEmpty(errorMessage7)) {
                            final JSONArray array2 = ResponseChecker.getArray(jsonObject11);
                            for (int l = 0; l < array2.length(); ++l) {
                                ((ArrayList<UserInfo2>) data).add(UserInfo2.fromJson(array2.getJSONObject(l)));
                            }
                            success = true;
                        }
                    }
                    catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
                busEvent.success = success;
                busEvent.data = (ArrayList) data;
                busEvent.extra = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to setTalkTopic. The toast is shown for any 200 status before the body is
            // checked, so it also appears when the body reports failure. payload is the topic
            // text.
            case 1024:
                busEvent = new EventBus.BusEvent(-532);
                if (statusCode == 200) {
                    ToastUtil.show(RcApplication.getInstance(), R.string.ae1);
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e12) {
                        e12.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.payload = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // Reply to updateStatus. extra is the status value that was sent, and it, not the room
            // id, becomes the first onEmptyStateChanged argument. For example, updateStatus(12, 1)
            // with a good reply calls onEmptyStateChanged(1, true).
            case 1025:
                final int intValue = (Integer) extra;
                success = false;
                if (statusCode == 200) {
                    try {
                        final JSONObject jsonObject12 = new JSONObject(responseBody);
                        final String errorMessage8 = ResponseChecker.getErrorMessage(jsonObject12);
                        if (TextUtils.isEmpty(errorMessage8)) {
                            success = true;
                        }
                    }
                    catch (Exception e13) {
                        success = false;
                        e13.printStackTrace();
                    }
                }
                for (int i = 0; i < listCopy.size(); ++i) {
                    listCopy.get(i).onEmptyStateChanged(intValue, success);
                }
                return;
            // Reply to setMicMode. Nothing is reported to listeners or the event bus; only a parse
            // exception is logged.
            case 1026:
                if (statusCode == 200) {
                    try {
                        TextUtils.isEmpty(ResponseChecker.getErrorMessage(new JSONObject(responseBody)));
                    }
                    catch (Exception e14) {
                        e14.printStackTrace();
                    }
                }
                return;
            // No sender in this class. Same flag rules, with extra placed in the event's extra
            // field.
            case 1027:
                busEvent = new EventBus.BusEvent(-605);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e15) {
                        e15.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.extra = extra;
                EventBus.getInstance().post(busEvent);
                return;
            // No sender in this class. Same rules as the previous case. This is the last case, so
            // control simply leaves the switch.
            case 1030:
                busEvent = new EventBus.BusEvent(-609);
                if (statusCode == 200) {
                    try {
                        if (ResponseChecker.isSuccess(new JSONObject(responseBody))) {
                            busEvent.success = true;
                        }
                    }
                    catch (JSONException e16) {
                        e16.printStackTrace();
                    }
                }
                else {
                    busEvent.failed = true;
                }
                busEvent.extra = extra;
                EventBus.getInstance().post(busEvent);
        }
    }

    /**
     * Collects the room: op 0 on room.collectRoom. Its reply arrives as 1014 (event -502, followed) with the room id
     * in extra.
     */
    public final void collectRoom(final int rid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.collectRoom");
        map.put("rid", rid);
        map.put("op", 0);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.collectRoom", HttpClient.HttpMethod.GET, map, this, 1014, rid);
    }

    public final void addFavorite(final int rid) { collectRoom(rid); }

    /**
     * Fetches only while the cache is empty. After a reply with data, the cache contents are
     * replaced and handed to callback. A failed reply or one with no data never calls callback. An
     * empty server list leaves the cache empty, so the next call fetches again. Two calls made
     * before the first reply both fetch.
     */
    public final void loadActivityGames(final ActivityGamesListener callback) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this.activityGames.isEmpty()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            final HashMap<String, Object> params = ApiParams.buildActionParams("room.getActivityGames");
            HttpClient.sendRequest(params, new ResponseParser<ApiResponse<List<GameEntry>>>() {
                @Override
                public void onResponse(final ApiResponse<List<GameEntry>> response, final int n, final int n2, final Object o) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (response != null && response.data != null) {
                        activityGames.clear();
                        activityGames.addAll((Collection) response.data);
                        if (callback != null) {
                            callback.onGamesLoaded(activityGames);
                        }
                    }
                }

                @Override
                public void onError(final int n, final int n2, final Object o, final String s) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                }
            });
            return;
        }
        // Served from cache. On this path callback must be non-null, while the network path
        // accepts null.
        callback.onGamesLoaded(this.activityGames);
    }

    /**
     * start is both the paging offset sent to the server and the extra echoed into the tag-1022
     * event.
     */
    public final void loadBlackList(final int rid, final int start) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.getBlackList");
        map.put("rid", rid);
        map.put("start", start);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.getBlackList", HttpClient.HttpMethod.GET, map, this, 1022, start);
    }

    /**
     * Sent with tag 1031, which onResponse has no case for, so the reply is dropped. game_type is
     * fixed at 2, as in updateLittleGameType.
     */
    public final void updateGameTool(final int rid, final int littleGameType, final int gameToolId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.updateRoomInfo");
        map.put("rid", rid);
        map.put("little_game_type", littleGameType);
        map.put("game_type", 2);
        map.put("game_tool_id", gameToolId);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map, this, 1031, null);
    }

    /**
     * Lets the room go: the same action with op 1. Its reply arrives as 1013 (event -503, unfollowed) with the room id
     * in extra.
     */
    public final void uncollectRoom(final int rid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.collectRoom");
        map.put("rid", rid);
        map.put("token", RcApplication.getInstance().getToken());
        map.put("op", 1);
        HttpClient.send(UrlConfig.indexUrl, "room.collectRoom", HttpClient.HttpMethod.GET, map, this, 1013, rid);
    }

    public final void removeFavorite(final int rid) { uncollectRoom(rid); }

    public final void setMicMode(int roomId, final int micMode) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.updateRoomInfo");
        map.put("rid", roomId);
        map.put("mic_mode", micMode);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map, this, 1026, micMode);
    }

    /**
     * The password is also passed as extra, so the 1023 handler can choose which confirmation
     * toast to show.
     */
    public final void setRoomPassword(final int rid, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.updateRoomInfo");
        map.put("rid", rid);
        map.put("passwd", s);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map, this, 1023, s);
    }

    /**
     * The topic goes out as a GET parameter and also as extra, which becomes the 1024 event
     * payload.
     */
    public final void setTalkTopic(final int rid, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        final HashMap<String, Object> map = MapUtil.singletonMap("action", "room.updateRoomInfo");
        map.put("rid", rid);
        map.put("talk_topic", s);
        map.put("token", RcApplication.getInstance().getToken());
        HttpClient.send(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, map, this, 1024, s);
    }

    /**
     * userData is not sent to the server; it is only echoed back as the third onResult argument.
     */
    public void getRoomInfo(int roomId, int userData) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.singletonMap("action", "room.getRoomInfo");
        params.put("rid", roomId);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.getRoomInfo", HttpClient.HttpMethod.GET, params, this, 1012, userData);
    }

    /**
     * Unlike the other room.updateRoomInfo calls here, this one uses POST. The bulletin is sent
     * wrapped in a StringBuffer, while the plain string goes to extra.
     */
    public void updateBulletin(int roomId, String bulletinContent) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.singletonMap("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("token", RcApplication.getInstance().getToken());
        params.put("bulletin", new StringBuffer(bulletinContent));
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.POST, params, this, 1018, bulletinContent);
    }

    public void updateRoomName(int roomId, String name) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.singletonMap("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("rname", name);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1019, name);
    }

    /**
     * The work runs on the DownloadExecutors pool, so this method returns before compression or
     * upload happens.
     */
    public void uploadRoomImage(int roomId, File imageFile) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                File file = new File(imageFile.getAbsolutePath());
                File compress = ImageCompressor.compress(file, 51200);
                // When ImageCompressor returns a different File, AppStorage.copyFile is called
                // from that file's path to the original path. The upload below always sends the
                // original path, so it depends on that copy to carry the compressed image.
                if (file != compress) {
                    AppStorage.copyFile(compress.getPath(), file.getPath());
                }
                HashMap<String, Object> params = MapUtil.singletonMap("action", "room.updateRoomImg");
                params.put("rid", roomId);
                params.put("photo", file);
                params.put("token", RcApplication.getInstance().getToken());
                HttpClient.request(UrlConfig.indexUrl, "room.updateRoomImg", HttpClient.HttpMethod.POST, params, RoomManager.this, 1020, null);
            }
        });
    }

    /**
     * status is echoed as extra and reaches listeners through the 1025 case.
     */
    public void updateStatus(int roomId, int status) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        HashMap<String, Object> params = MapUtil.singletonMap("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("status", status);
        params.put("token", RcApplication.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1025, status);
    }
}
