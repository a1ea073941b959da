/*
 * Singleton front end for chat-room server calls. Most methods build a parameter map holding an
 * action name, the room id and the session token. They send it through HttpClient.request with
 * this object as the callback, an int request code and a request key. The reply comes back through
 * onResponse into handleResponse, which switches on the code and then posts an EventBus2 event,
 * notifies the registered RoomListeners or shows a toast. loadRooms and updateRoomGameType instead
 * use HttpClient.enqueue with their own callbacks. The room list cache and the listener list are
 * shared state held by the single instance.
 */
package unnamed;

import app.core.HttpClient;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ysl.talk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.badge.TextView2;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class RoomManager implements HttpClient.RequestCallback {
    /**
     * Created lazily by getInstance; the private constructor keeps other code from making more
     * instances.
     */
    public static RoomManager instance;
    /**
     * Room list from the last successful loadRooms fetch. While it is non-empty, loadRooms answers
     * from it without a request; clearCache empties it to force a refetch.
     */
    public final ArrayList<RoomInfo> cachedRooms = new ArrayList<>();
    /**
     * Receivers of the listener-style replies with codes 1012, 1021 and 1025; addListener keeps
     * this list free of duplicates.
     */
    public final ArrayList<RoomListener> listeners = new ArrayList<>();
    
    public interface RoomListener {
        /**
         * requestKey is the int key sent with the request, which for getRoomInfo is the caller's
         * userData; audioFrame is null whenever success is false.
         */
        void onRoomInfoLoaded(boolean success, ChatRoom audioFrame, int requestKey);

        /**
         * totalCount comes from the reply's usernum field and start is the request key; on failure
         * the list may be empty or hold the users parsed before the error.
         */
        void onMembersLoaded(boolean success, int totalCount, List<UserInfo3> list, int start);

        /**
         * status is the request key, which for updateStatus is the status value that was sent.
         */
        void onStatusUpdated(boolean success, int status);
    }
    
    /**
     * Callbacks passed to loadRooms are cast to RoomListConsumer, so any other implementation
     * fails with a ClassCastException when the rooms are delivered.
     */
    public interface RoomListCallback {
    }
    
    private RoomManager() {
    }

    /**
     * Entry point for replies to HttpClient.request. The body object is cast to String, so this
     * path expects raw response text, and flags carries the request code that handleResponse
     * switches on.
     */
    @Override
    public void onResponse(int statusCode, Object object, int flags, Object requestKey) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        String response = (String) object;
        handleResponse(statusCode, response, flags, requestKey);
    }

    /**
     * Always sends game_type 2 with the given value as little_game_type; the callbacks act on
     * neither the result nor an error, so callers get no feedback.
     */
    public void updateRoomGameType(int roomId, int gameType) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.buildRequest("room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("game_type", 2);
        params.put("little_game_type", gameType);
        HttpClient.enqueue(params, new GameCallback() {
            public void onResult(int statusCode, ApiResponse<Map<String, Object>> apiResult, int flags, Object requestKey) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }

            @Override
            public void onResponse(int statusCode, Object object, int flags, Object requestKey) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // The enqueue path hands back an already parsed ApiResponse, unlike the raw String
                // that reaches RoomManager.onResponse.
                onResult(statusCode, (ApiResponse) object, flags, requestKey);
            }

            @Override
            public void onError(int statusCode, String errorMsg, int flags, Object requestKey) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
            }
        });
    }

    /**
     * Only the room cache is emptied; listeners stay registered.
     */
    public void clearCache() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        cachedRooms.clear();
    }

    /**
     * Sends op 0 under code 1014, while uncollectRoom sends the same action with op 1 under code
     * 1013, so the two replies post different events. The room id is the request key and ends up
     * as the event tag.
     */
    public void collectRoom(int roomId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.collectRoom");
        params.put("rid", roomId);
        params.put("op", 0);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.collectRoom", HttpClient.HttpMethod.GET, params, this, 1014, roomId);
    }

    /**
     * Delivers the room list to the callback, fetching it only when the cache is empty. On a fetch
     * the cache is replaced and the callback is handed the cachedRooms list itself. If the reply
     * or its data is null, or the request errors, the callback is never called. A null callback is
     * allowed.
     */
    public void loadRooms(RoomListCallback callback) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (cachedRooms.isEmpty()) {
            HttpClient.enqueue(RoomQueries.roomList(), new GameCallback() {
                public void onResult(int statusCode, ApiResponse<List<RoomInfo>> apiResult, int userData, Object originRequest) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    // Clearing first keeps the cache from holding rooms twice if another loadRooms
                    // call filled it while this request was in flight.
                    if (apiResult != null && apiResult.data != null) {
                        cachedRooms.clear();
                        cachedRooms.addAll(apiResult.data);
                        if (callback != null) {
                            ((RoomListConsumer) callback).accept(cachedRooms);
                        }
                    }
                }

                @Override
                public void onResponse(int statusCode, Object object, int userData, Object originRequest) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                    onResult(statusCode, (ApiResponse) object, userData, originRequest);
                }

                @Override
                public void onError(int statusCode, String errorMsg, int userData, Object originRequest) {
                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                }
            });
            return;
        }
        // Cache hit: the callback runs synchronously on the caller's thread with the cached list.
        RoomListCallback roomListCallback = callback;
        if (roomListCallback != null) {
            ((RoomListConsumer) callback).accept(cachedRooms);
        }
    }

    /**
     * userData is the request key, so it reappears as requestKey in onRoomInfoLoaded; it is boxed
     * to an Integer, which the cast in handleResponse needs.
     */
    public void getRoomInfo(int roomId, int userData) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.getRoomInfo");
        params.put("rid", roomId);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.getRoomInfo", HttpClient.HttpMethod.GET, params, this, 1012, userData);
    }

    /**
     * startId is both the paging parameter and the request key, so the -512 event carries it in
     * extra and callers can match each reply to its page.
     */
    public void getBlackList(int roomId, int startId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.getBlackList");
        params.put("rid", roomId);
        params.put("start", startId);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.getBlackList", HttpClient.HttpMethod.GET, params, this, 1022, startId);
    }

    /**
     * Maps each request code to its reply handling. For the event-style codes, success is set only
     * when the HTTP status is 200 and the body passes ResponseUtil.isSuccess. failed is set only
     * when the status is not 200, so a 200 reply whose body fails the check or does not parse
     * leaves both false. Unknown codes are ignored.
     */
    public void handleResponse(int statusCode, String responseString, int requestCode, Object requestKey) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        EventBus2.EventData eventData;
        EventBus2.EventData eventData2;
        EventBus2.EventData eventData3;
        switch (requestCode) {
            // Reply to collectRoom. Example: status 200 with a body that fails isSuccess posts
            // event -502 with success and failed both false and the room id as tag.
            case 1014:
                eventData = new EventBus2.EventData(-502);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData.success = true;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    eventData.failed = true;
                }
                eventData.tag = requestKey;
                EventBus2.getInstance().post(eventData);
                return;
            // Reply to uncollectRoom, posted as event -503 under the same success and failed
            // rules.
            case 1013:
                eventData2 = new EventBus2.EventData(-503);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData2.success = true;
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                } else {
                    eventData2.failed = true;
                }
                eventData2.tag = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            // Listeners are told success only when the error field is empty and the data parsed
            // into an ChatRoom; otherwise they get false and a null frame.
            case 1012: {
                ArrayList<RoomListener> arrayList = this.listeners;
                int requestCode2 = 0;
                ChatRoom audioFrame = null;
                if (statusCode == 200) {
                    try {
                        JSONObject jSONObject = new JSONObject(responseString);
                        if (TextUtils.isEmpty(ResponseUtil.getError(jSONObject))) {
                            audioFrame = (ChatRoom) new Gson().fromJson(ResponseUtil.getData(jSONObject).toString(), ChatRoom.class);
                            requestCode2 = 1;
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    // requestKey must be an Integer here; getRoomInfo supplies its userData
                    // argument.
                    arrayList.get(i).onRoomInfoLoaded(requestCode2 != 0, audioFrame, ((Integer) requestKey).intValue());
                }
                return;
            }
            // Reply to uploadRoomImage, whose request key is null, so the -510 event carries a
            // null tag.
            case 1020:
                eventData3 = new EventBus2.EventData(-510);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData3.success = true;
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                } else {
                    eventData3.failed = true;
                }
                eventData3.tag = requestKey;
                EventBus2.getInstance().post(eventData3);
                return;
            // Member page reply: users come from data.users and the total from data.usernum.
            // Success needs status 200 and an empty error field. An exception part way through
            // leaves membersLoaded false while the list keeps the users already added.
            case 1021: {
                ArrayList<RoomListener> arrayList2 = this.listeners;
                ArrayList<UserInfo3> newGetArrayList = new ArrayList<>();
                int requestCode3 = 0;
                boolean parsed = false;
                boolean membersLoaded = false;
                if (statusCode == 200) {
                    try {
                        JSONObject jSONObject2 = new JSONObject(responseString);
                        if (TextUtils.isEmpty(ResponseUtil.getError(jSONObject2))) {
                            JSONObject jSONObject3 = ResponseUtil.getData(jSONObject2);
                            JSONArray jSONArray = jSONObject3.getJSONArray("users");
                            // usernum is read before the loop, so after a later parse failure the
                            // listeners still receive that count.
                            requestCode3 = jSONObject3.getInt("usernum");
                            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                                newGetArrayList.add(UserInfo3.fromJson(jSONArray.getJSONObject(i2)));
                            }
                            parsed = true;
                        }
                    } catch (Exception e5) {
                        e5.printStackTrace();
                        parsed = false;
                    }
                    membersLoaded = parsed;
                }
                for (int i5 = 0; i5 < arrayList2.size(); i5++) {
                    arrayList2.get(i5).onMembersLoaded(membersLoaded, requestCode3, newGetArrayList, ((Integer) requestKey).intValue());
                }
                return;
            }
            // Status reply: listeners get the sent status value back from the request key, and
            // true only for status 200 with an empty error field; a failed request and a bad body
            // both report false.
            case 1025: {
                ArrayList<RoomListener> roomListeners = this.listeners;
                int intValue = ((Integer) requestKey).intValue();
                boolean updated = false;
                if (statusCode == 200) {
                    try {
                        if (TextUtils.isEmpty(ResponseUtil.getError(new JSONObject(responseString)))) {
                            updated = true;
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
                for (int i6 = 0; i6 < roomListeners.size(); i6++) {
                    roomListeners.get(i6).onStatusUpdated(updated, intValue);
                }
                return;
            }
            // Reply to updateRoomName, posted as event -507 with the new name as tag.
            case 1019:
                eventData3 = new EventBus2.EventData(-507);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData3.success = true;
                        }
                    } catch (JSONException e7) {
                        e7.printStackTrace();
                    }
                } else {
                    eventData3.failed = true;
                }
                eventData3.tag = requestKey;
                EventBus2.getInstance().post(eventData3);
                return;
            // Posted as event -506 under the usual success and failed rules.
            case 1017:
                eventData3 = new EventBus2.EventData(-506);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData3.success = true;
                        }
                    } catch (JSONException e8) {
                        e8.printStackTrace();
                    }
                } else {
                    eventData3.failed = true;
                }
                eventData3.tag = requestKey;
                EventBus2.getInstance().post(eventData3);
                return;
            case 1026:
                if (statusCode == 200) {
                    try {
                        if (TextUtils.isEmpty(ResponseUtil.getError(new JSONObject(responseString)))) {
                            return;
                        }
                        return;
                    } catch (Exception e9) {
                        e9.printStackTrace();
                        return;
                    }
                }
                return;
            // Reply to updatePassword, whose request key is the password string. On success a
            // centred custom toast shows a string formatted with the password when it is
            // non-empty, or a different fixed string when it is empty. No event is posted.
            case 1023:
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            if (!TextUtils.isEmpty((String) requestKey)) {
                                Toast toast = new Toast(AppRuntime.getInstance());
                                View inflate = LayoutInflater.from(AppRuntime.getInstance()).inflate(R.layout.or, null);
                                TextView2 textView = (TextView2) inflate.findViewById(R.id.aoy);
                                textView.setSelected(true);
                                textView.setText(LocaleUtils.formatSafe(AppRuntime.getStringById(R.string.a5k), (String) requestKey));
                                toast.setView(inflate);
                                toast.setGravity(17, 0, 0);
                                toast.show();
                                return;
                            }
                            Toast toast2 = new Toast(AppRuntime.getInstance());
                            View inflate2 = LayoutInflater.from(AppRuntime.getInstance()).inflate(R.layout.or, null);
                            ((TextView2) inflate2.findViewById(R.id.aoy)).setText(AppRuntime.getStringById(R.string.a5s));
                            toast2.setView(inflate2);
                            toast2.setGravity(17, 0, 0);
                            toast2.show();
                        }
                        return;
                    } catch (JSONException e10) {
                        e10.printStackTrace();
                        return;
                    }
                }
                return;
            // Reply to updateBulletin; the bulletin text is the tag of event -509.
            case 1018:
                eventData2 = new EventBus2.EventData(-509);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData2.success = true;
                        }
                    } catch (JSONException e11) {
                        e11.printStackTrace();
                    }
                } else {
                    eventData2.failed = true;
                }
                eventData2.tag = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            // Reply to updateTopic: the toast appears for every 200 status before the body is
            // checked, so it shows even when the -532 event reports no success.
            case 1024:
                eventData2 = new EventBus2.EventData(-532);
                if (statusCode == 200) {
                    ToastUtils.show(AppRuntime.getInstance(), R.string.a6a);
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData2.success = true;
                        }
                    } catch (JSONException e12) {
                        e12.printStackTrace();
                    }
                } else {
                    eventData2.failed = true;
                }
                eventData2.tag = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            // Black-list page: unlike the other events, success comes from parsing the data array
            // under an empty error field, the key goes into extra instead of tag, and failed is
            // never set. list is always assigned, either empty or holding the entries read before
            // an error.
            case 1022: {
                eventData2 = new EventBus2.EventData(-512);
                ArrayList<UserInfo3> newGetArrayList2 = new ArrayList<>();
                int requestCode2 = 0;
                if (statusCode == 200) {
                    try {
                        JSONObject jSONObject4 = new JSONObject(responseString);
                        if (TextUtils.isEmpty(ResponseUtil.getError(jSONObject4))) {
                            JSONArray jSONArray2 = ResponseUtil.getDataArray(jSONObject4);
                            for (int i8 = 0; i8 < jSONArray2.length(); i8++) {
                                newGetArrayList2.add(UserInfo3.fromJson(jSONArray2.getJSONObject(i8)));
                            }
                            requestCode2 = 1;
                        }
                    } catch (Exception e13) {
                        e13.printStackTrace();
                    }
                }
                eventData2.success = requestCode2 != 0;
                eventData2.list = newGetArrayList2;
                eventData2.extra = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            }
            // Same parsing as the black-list case, posted as event -504.
            case 1016: {
                eventData2 = new EventBus2.EventData(-504);
                ArrayList<UserInfo3> newGetArrayList3 = new ArrayList<>();
                int requestCode2 = 0;
                if (statusCode == 200) {
                    try {
                        JSONObject jSONObject5 = new JSONObject(responseString);
                        if (TextUtils.isEmpty(ResponseUtil.getError(jSONObject5))) {
                            JSONArray jSONArray3 = ResponseUtil.getDataArray(jSONObject5);
                            for (int i9 = 0; i9 < jSONArray3.length(); i9++) {
                                newGetArrayList3.add(UserInfo3.fromJson(jSONArray3.getJSONObject(i9)));
                            }
                            requestCode2 = 1;
                        }
                    } catch (Exception e14) {
                        e14.printStackTrace();
                    }
                }
                eventData2.success = requestCode2 != 0;
                eventData2.list = newGetArrayList3;
                eventData2.extra = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            }
            // Posted as event -605 under the usual success and failed rules.
            case 1027:
                eventData2 = new EventBus2.EventData(-605);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData2.success = true;
                        }
                    } catch (JSONException e15) {
                        e15.printStackTrace();
                    }
                } else {
                    eventData2.failed = true;
                }
                eventData2.tag = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            // Posted as event -609 under the usual success and failed rules.
            case 1030:
                eventData2 = new EventBus2.EventData(-609);
                if (statusCode == 200) {
                    try {
                        if (ResponseUtil.isSuccess(new JSONObject(responseString))) {
                            eventData2.success = true;
                        }
                    } catch (JSONException e16) {
                        e16.printStackTrace();
                    }
                } else {
                    eventData2.failed = true;
                }
                eventData2.tag = requestKey;
                EventBus2.getInstance().post(eventData2);
                return;
            default:
                return;
        }
    }

    /**
     * Duplicate registrations are skipped by an equals-based contains check, so each listener is
     * called at most once per reply.
     */
    public void addListener(RoomListener roomListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (!this.listeners.contains(roomListener)) {
            this.listeners.add(roomListener);
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    public void removeListener(RoomListener roomListener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.listeners.remove(roomListener);
    }

    /**
     * op 1 under code 1013 is the counterpart of collectRoom's op 0 under code 1014.
     */
    public void uncollectRoom(int roomId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.collectRoom");
        params.put("rid", roomId);
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("op", 1);
        HttpClient.request(UrlConfig.indexUrl, "room.collectRoom", HttpClient.HttpMethod.GET, params, this, 1013, roomId);
    }

    /**
     * Sent by POST, unlike the other room.updateRoomInfo calls; the plain bulletin string is kept
     * as the key, so the -509 event's tag holds it.
     */
    public void updateBulletin(int roomId, String bulletinContent) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("token", AppRuntime.getInstance().getToken());
        params.put("bulletin", new StringBuffer(bulletinContent));
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.POST, params, this, 1018, bulletinContent);
    }

    public void updateMicMode(int roomId, int micMode) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("mic_mode", micMode);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1026, micMode);
    }

    public void updateRoomName(int roomId, String name) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("rname", name);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1019, name);
    }

    /**
     * The password is also the request key, which the code 1023 reply uses to build its success
     * toast.
     */
    public void updatePassword(int roomId, String password) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("passwd", password);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1023, password);
    }

    /**
     * Runs off the caller's thread on DownloadExecutors. The image is passed to the compressor
     * with 51200. When the compressor returns a different file, that file is copied over the
     * original path, so the upload sends the file at the caller's path, possibly overwritten.
     */
    public void uploadRoomImage(int roomId, File imageFile) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        DownloadExecutors.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                File file = new File(imageFile.getAbsolutePath());
                File compress = ImageCompressor.compress(file, 51200);
                if (file != compress) {
                    AppStorage.copyFile(compress.getPath(), file.getPath());
                }
                HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomImg");
                params.put("rid", roomId);
                params.put("photo", file);
                params.put("token", AppRuntime.getInstance().getToken());
                HttpClient.request(UrlConfig.indexUrl, "room.updateRoomImg", HttpClient.HttpMethod.POST, params, RoomManager.this, 1020, null);
            }
        });
    }

    /**
     * The status value is the request key and is echoed to listeners through onStatusUpdated.
     */
    public void updateStatus(int roomId, int status) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("status", status);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1025, status);
    }

    /**
     * The topic string is the request key and becomes the tag of event -532.
     */
    public void updateTopic(int roomId, String topic) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> params = RequestParams.of("action", "room.updateRoomInfo");
        params.put("rid", roomId);
        params.put("talk_topic", topic);
        params.put("token", AppRuntime.getInstance().getToken());
        HttpClient.request(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, this, 1024, topic);
    }

    /**
     * Lazily creates the single instance, checking again inside the class lock so two threads
     * arriving together do not both construct one.
     */
    public static RoomManager getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (instance == null) {
            synchronized (RoomManager.class) {
                if (instance == null) {
                    instance = new RoomManager();
                }
            }
        }
        return instance;
    }
}
