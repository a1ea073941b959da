/*
 * Manages rooms through a single shared instance and a set of RoomListener observers. createRoom
 * and fetchMyRooms send POST requests with the session token and register this object as the
 * callback. onResponse passes each reply to dispatchResponse, which queues a ResponseHandler on
 * the download executor. The handler parses the reply off the calling thread, updates roomCount
 * and currentRoomId, and posts a Notify runnable through ThreadUtils.postOrRun. That runnable then
 * loops over the listeners. The static helpers let those runnables read and write the manager's
 * state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.HttpClient;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

/**
 * Manages rankings, room creation and related room lists.
 */
public final class RoomListManager implements HttpClient.RequestCallback {
    /**
     * Created lazily by getInstance. Later calls return the same object.
     */
    public static RoomListManager instance;

    /**
     * Observers in insertion order, free of duplicates under equals, because addListener checks
     * contains before adding.
     */
    public final ArrayList<RoomListener> listeners = new ArrayList<>();
    /**
     * -1 means no count has been set, and while it stays -1, getRoomId falls back to the stored
     * room id.
     */
    public int roomCount; //房间数量
    public int currentRoomId; //当前所在房间的ID
    //房间标签集合
    public final ArrayList<RoomType> roomTypes;

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each building an instance.
     */
    public static RoomListManager getInstance() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (instance == null) {
            synchronized (RoomListManager.class) {
                if (instance == null) {
                    instance = new RoomListManager();
                }
            }
        }
        return instance;
    }

    private RoomListManager() {
        // Both start at -1, so getRoomId returns -1 until a room id is stored or set.
        roomCount = -1;
        currentRoomId = -1;
        roomTypes = new ArrayList<>();
    }

    /**
     * While roomCount is -1, a non-zero id from AppSettings replaces currentRoomId, and a stored 0
     * leaves it alone. For example, with roomCount -1 and a stored id of 42, it returns 42. With a
     * stored 0 it returns -1. Once a room is created, roomCount is 1 and the settings are no
     * longer read.
     */
    public int getRoomId() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (roomCount == -1) {
            int id = AppSettings.getInstance().getCurrentRoomId();
            if (id != 0) {
                currentRoomId = id;
            }
        }
        return currentRoomId;
    }

    //dispatch
    public void dispatchResponse(int code, String data, int requestType, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Runs the parsing on the executor rather than on the caller's thread, and returns before
        // the response is handled.
        DownloadExecutors.getInstance().execute(new ResponseHandler(this, requestType, code, data, extra));
    }

    //add observer
    public void addListener(RoomListener observer) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Adding an observer that is already present does nothing, so it is never notified twice.
        if (!listeners.contains(observer)) {
            this.listeners.add(observer);
        }
    }

    //remove observer
    public void removeListener(RoomListener observer) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (listeners != null) {
            // Removes the first equal observer and does nothing if it is absent.
            this.listeners.remove(observer);
        }
    }

    /**
     * Every callback receives a success flag. The Notify runnables call these methods from the
     * runnable posted by ThreadUtils.postOrRun.
     */
    public interface RoomListener {
        void onRankList(boolean success, ArrayList<RankInfo> rankList);

        void onRankData(boolean success, ArrayList<Object> data);

        void onRoomCreated(boolean success, int roomId, int type);

        void onRoomGroups(boolean success, ArrayList<RoomInfo> groupA, ArrayList<RoomInfo> groupB, ArrayList<RoomInfo> groupC);

        void onUserPage(boolean success, ArrayList<UserInfo> list, int type, int start);

        void onUserList(boolean success, ArrayList<UserInfo> list);

        void onRoomTypes(boolean success, ArrayList<RoomType> types, ArrayList<TopicInfo> topics);

        void onRoomList(boolean success, ArrayList<RoomType> roomList);
    }

    /**
     * Sets the id directly. roomCount is left unchanged, so while it is -1, getRoomId can still
     * replace this id with a stored non-zero one.
     */
    public void setCurrentRoomId(int roomId) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.currentRoomId = roomId;
    }

    /**
     * Empties the list in place, so anyone holding the list from getRoomTypes sees it empty.
     */
    public void clearRoomTypes() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this.roomTypes != null) {
            this.roomTypes.clear();
        }
    }

    /**
     * Any value other than -1 stops getRoomId from consulting AppSettings.
     */
    public void setRoomCount(int count) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        roomCount = count;
    }

    //创建房间
    public void createRoom(int type, int topicId, String title) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The action goes both into the parameters and into the request call below.
        HashMap<String, Object> paramMap = ParamUtils.newParamMap("action", "room.createRoomEx");
        paramMap.put("game_type", type);
        paramMap.put("little_game_type", topicId);
        paramMap.put("topic", title);
        paramMap.put("token", AppRuntime.getInstance().getToken());
        // Uses request type 1302, which ResponseHandler matches to parse the new room id, with -10
        // as the last argument.
        HttpClient.request(UrlConfig.indexUrl, "room.createRoomEx", HttpClient.HttpMethod.POST, paramMap, this, 1302, -10);
    }

    //我的房间
    public void fetchMyRooms() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        HashMap<String, Object> paramMap = ParamUtils.newParamMap("action", "room.getMyRoomList");
        paramMap.put("token", AppRuntime.getInstance().getToken());
        // Uses request type 1303 with a null last argument, and ResponseHandler.run acts only on
        // type 1302.
        HttpClient.request(UrlConfig.indexUrl, "room.getMyRoomList", HttpClient.HttpMethod.POST, paramMap, this, 1303, null);
    }

    @Override
    public void onResponse(Object data, int statusCode, int requestType, Object extra) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The cast expects the body as a String and throws ClassCastException for any other
        // non-null type.
        dispatchResponse(statusCode, (String) data, requestType, extra);
    }

    /**
     * The static helpers below give the nested handler and the Notify runnables access to private
     * methods and state of a given manager.
     */
    public static void saveRoomTypeJson(RoomListManager manager, String value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        manager.writeCache(value);
    }

    public static ArrayList<RoomType> getRoomTypes(RoomListManager manager) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return manager.roomTypes;
    }

    public static String readCache(RoomListManager manager) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return manager.readCacheValue();
    }

    public static ArrayList<RoomListener> getListeners(RoomListManager manager) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return manager.listeners;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the value in one expression.
     */
    public static int setRoomCountOf(RoomListManager manager, int value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        manager.roomCount = value;
        return value;
    }

    public static int getCurrentRoomIdOf(RoomListManager manager) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return manager.currentRoomId;
    }

    public static int setCurrentRoomIdOf(RoomListManager manager, int value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        manager.currentRoomId = value;
        return value;
    }

    public static RankInfo toRankInfo(RoomListManager manager, JSONArray array) throws JSONException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return manager.parseRank(array);
    }

    // 从缓存获取
    private String readCacheValue() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Returns the default given here when nothing has been stored under this key.
        return Settings2.getInstance().getString("dahel_room_type_sp", "");
    }

    // 写到缓存
    private void writeCache(String value) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Overwrites whatever was stored before under the same key that readCacheValue reads.
        Settings2.getInstance().putString("dahel_room_type_sp", value);
    }

    // 解析榜单数据
    private RankInfo parseRank(JSONArray array) throws JSONException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        RankInfo rankInfo = new RankInfo();
        // Fills at most the first three entries, one URL each. For example, a two-element array
        // sets urlFirst and urlSecond and leaves urlThird unset, while a null or empty array
        // returns a RankInfo with no URLs. Extra elements are ignored, and an entry without "url"
        // throws JSONException.
        if (array != null) {
            if (array.length() > 0) {
                rankInfo.urlFirst = array.getJSONObject(0).getString("url");
            }
            if (array.length() > 1) {
                rankInfo.urlSecond = array.getJSONObject(1).getString("url");
            }
            if (array.length() > 2) {
                rankInfo.urlThird = array.getJSONObject(2).getString("url");
            }
        }
        return rankInfo;
    }

    /**
     * Parses the answer of one of the manager's requests on the task executor and tells the listeners on the main
     * thread: 1302 (room.createRoomEx) the room created, whose id becomes the current room.
     */
    public static final class ResponseHandler implements Runnable {
        /**
         * All fields are final and set once from dispatchResponse, so each handler describes
         * exactly one response.
         */
        public final RoomListManager manager;
        public final int requestType;
        public final int code;
        public final String body;
        public final Object extra;

        public ResponseHandler(RoomListManager manager, int requestType, int code, String body, Object extra) {
            this.manager = manager;
            this.requestType = requestType;
            this.code = code;
            this.body = body;
            this.extra = extra;
        }

        @Override
        public void run() {
            if (requestType == 1302) {
                // 0 is the failure marker, so a reply without a usable rid counts as a failure.
                int roomId = 0;
                try {
                    JSONObject json = new JSONObject(body);
                    // Needs both HTTP 200 and a response code of 0. If the body is not JSON or
                    // data is missing, roomId stays 0, and the exception is only printed.
                    if (code == 200 && ResponseChecker.getResponseCode(json) == 0) {
                        JSONObject data = ResponseChecker.getResponseData(json);
                        roomId = data == null ? 0 : data.optInt("rid", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success roomCount becomes 1 before the id is stored, which stops getRoomId
                // from reading AppSettings afterwards. For example, rid 57 sets currentRoomId to
                // 57.
                if (roomId != 0) {
                    setRoomCountOf(manager, 1);
                    setCurrentRoomIdOf(manager, roomId);
                }
                // Posted on success and on failure alike, so listeners always hear back. A failed
                // reply is delivered as (false, 0, extra).
                ThreadUtils.postOrRun(new NotifyRoomCreated(this, roomId != 0, roomId));
            }
        }
    }
}
