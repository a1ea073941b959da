package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Process-wide hub of the room signals: the IM group handlers and the join calls report here, and
 * each report goes on to every registered GroupListener in the order they registered, on the main thread. Game, music
 * and audio parts of the room register in their own lists.
 */
public final class GroupManager {
    private static final GroupManager instance = new GroupManager();

    public final ArrayList<GroupListener> listeners = new ArrayList<>();
    public final ArrayList<ConnectionListener> timingPkListeners = new ArrayList<>();
    public final ArrayList sinks = new ArrayList();
    public final ArrayList gameHolders = new ArrayList();
    public final ArrayList musicHolders = new ArrayList();

    public static GroupManager getInstance() {
        return instance;
    }

    private ArrayList<GroupListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    /**
     * Hands the report to each listener on the main thread, as the IM SDK hands its callbacks: at once when the
     * report comes on it, else posted there (a report from a worker thread must not meet the room's own work).
     */
    private void each(java.util.function.Consumer<GroupListener> report) {
        Runnable toAll = () -> {
            for (GroupListener listener : snapshot()) {
                report.accept(listener);
            }
        };
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            toAll.run();
        } else {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(toAll);
        }
    }

    public void notifyJoined(int roomId, JSONObject data) {
        each(listener -> listener.onJoined(roomId));
    }

    public void notifyJoinFailed(int roomId, int code, String message) {
        each(listener -> listener.onJoinFailed(roomId, code, message));
    }

    public void notifyJoinResult(int roomId, int code, String message) {
        notifyJoinFailed(roomId, code, message);
    }

    public void reportError(String groupId, int code, String message) {
        each(listener -> listener.onJoinFailed(0, code, message));
    }

    public void postSystemMessage(String text) {
        onSystemMsg(text);
    }

    public void onSystemMsg(String text) {
        each(listener -> listener.onSystemMessage(text));
    }

    public void onRoomVipMsg(String text) {
        each(listener -> listener.onMembershipNotice(text));
    }

    public void onRoomVipApply(String text) {
        onRoomVipMsg(text);
    }

    public void onCallFans(int type, JSONObject data) {
        each(listener -> listener.onCallConfig(data));
    }

    public void onTextConfig(int mode, JSONObject data) {
        each(listener -> listener.onChatModeChanged(mode));
    }

    public void applyTextConfig(int mode, JSONObject data) {
        onTextConfig(mode, data);
    }

    public void postMessage(String content, AccountState sender, AccountState receiver, JSONObject extra) {
        each(listener -> listener.onInteraction(content, sender, receiver, extra));
    }

    public void onMsgCommon(JSONObject data) {
        each(listener -> listener.onRichNotice(data));
    }

    public void onTopBanner(int type, JSONObject data) {
        each(listener -> listener.onTopBanner(type, data));
    }

    public void onRoomCollect(JSONObject data) {
        each(listener -> listener.onFavorite(data));
    }

    public void onFollowUser(JSONObject data) {
        each(listener -> listener.onFollowed(data));
    }

    public void onActiveStatus(JSONObject data) {
        each(listener -> listener.onBannerInfo(data));
    }

    public void onActiveSendGiftNotice(JSONObject data) {
        each(listener -> listener.onFireworks(data));
    }

    public void onLucky777(JSONObject data) {
        each(listener -> listener.onLucky777(data));
    }

    public void onTurntable(JSONObject data) {
        each(listener -> listener.onTurntable(data));
    }

    public void onSuperTreasure(String actId) {
        each(listener -> listener.onSuperTreasure(actId));
    }

    public void onActStart(int actId, int themeType) {
        each(listener -> listener.onActStart(actId, themeType));
    }

    public void onApplyToMicNum(int count) {
        each(listener -> listener.onApplyCount(count));
    }

    public void onRoomInfo(GameRoomSource detail) {
        each(listener -> listener.onRoomInfo(detail));
    }
}
