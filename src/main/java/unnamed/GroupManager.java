package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Process-wide hub of the room signals: the IM group handlers and the join calls report here, and
 * each report goes on to every registered GroupListener in the order they registered. Game, music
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

    public void notifyJoined(int roomId, JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onJoined(roomId);
        }
    }

    public void notifyJoinFailed(int roomId, int code, String message) {
        for (GroupListener listener : snapshot()) {
            listener.onJoinFailed(roomId, code, message);
        }
    }

    public void notifyJoinResult(int roomId, int code, String message) {
        notifyJoinFailed(roomId, code, message);
    }

    public void reportError(String groupId, int code, String message) {
        for (GroupListener listener : snapshot()) {
            listener.onJoinFailed(0, code, message);
        }
    }

    public void postSystemMessage(String text) {
        onSystemMsg(text);
    }

    public void onSystemMsg(String text) {
        for (GroupListener listener : snapshot()) {
            listener.onSystemMessage(text);
        }
    }

    public void onRoomVipMsg(String text) {
        for (GroupListener listener : snapshot()) {
            listener.onMembershipNotice(text);
        }
    }

    public void onRoomVipApply(String text) {
        onRoomVipMsg(text);
    }

    public void onCallFans(int type, JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onCallConfig(data);
        }
    }

    public void onTextConfig(int mode, JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onChatModeChanged(mode);
        }
    }

    public void applyTextConfig(int mode, JSONObject data) {
        onTextConfig(mode, data);
    }

    public void postMessage(String content, AccountState sender, AccountState receiver, JSONObject extra) {
        for (GroupListener listener : snapshot()) {
            listener.onInteraction(content, sender, receiver, extra);
        }
    }

    public void onMsgCommon(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onRichNotice(data);
        }
    }

    public void onTopBanner(int type, JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onTopBanner(type, data);
        }
    }

    public void onRoomCollect(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onFavorite(data);
        }
    }

    public void onFollowUser(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onFollowed(data);
        }
    }

    public void onActiveStatus(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onBannerInfo(data);
        }
    }

    public void onActiveSendGiftNotice(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onFireworks(data);
        }
    }

    public void onLucky777(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onLucky777(data);
        }
    }

    public void onTurntable(JSONObject data) {
        for (GroupListener listener : snapshot()) {
            listener.onTurntable(data);
        }
    }

    public void onSuperTreasure(String actId) {
        for (GroupListener listener : snapshot()) {
            listener.onSuperTreasure(actId);
        }
    }

    public void onActStart(int actId, int themeType) {
        for (GroupListener listener : snapshot()) {
            listener.onActStart(actId, themeType);
        }
    }

    public void onApplyToMicNum(int count) {
        for (GroupListener listener : snapshot()) {
            listener.onApplyCount(count);
        }
    }

    public void onRoomInfo(GameRoomSource detail) {
        for (GroupListener listener : snapshot()) {
            listener.onRoomInfo(detail);
        }
    }
}
