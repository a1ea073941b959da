/*
 * Declares the room callbacks an implementer supplies. The abstract methods form the core set. The
 * default methods are of two kinds: some do nothing unless overridden, and others forward a second
 * event name to a core method, so a single override handles both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Receives the signals of the room the user is in, as GroupManager hands them on from the room's
 * IM group and join calls.
 */
public interface GroupListener {
    void onSeatGiftInfos(int mode, String title, List list);

    void onSeatUserEvent(int type, AccountState user);

    void onMembershipNotice(String text);

    void onSeatsChanged(List<SeatInfo> list);

    void onAnnouncement(String text);

    void onRankInfo(ArrayList list, JSONObject object);

    void rechargeInfo(JSONObject object);

    void onDisconnected(String reason);

    void onUserEnter(AccountState user);

    void onWelcome(String text);

    void onMicrophoneState(JSONObject data);

    void onRoomStateChanged(int state);

    void onGift(RoomStatus gift, AccountState sender, AccountState receiver);

    void onFireworks(JSONObject data);

    void onRichNotice(JSONObject object);

    void onCallConfig(JSONObject object);

    void onKicked(int uid, JSONObject object);

    void onChatModeChanged(int mode);

    void onQueueChanged(List<SeatInfo> list);

    void onTopBanner(int type, JSONObject object);

    void onFavorite(JSONObject data);

    void onOnlineUsers(int count, ArrayList list);

    void onRoomInfo(GameRoomSource detail);

    void onChat(String text, AccountState user, String extra);

    void onSeatSwap(int from, int to);

    void onBagUpdate(JSONObject object);

    /**
     * GroupManager passes the room id as the first argument from its join calls and 0 from
     * reportError.
     */
    void onJoinFailed(int errorType, int errorCode, String reason);

    void onSeatAction(int first, int second, AccountState user);

    void onBannerInfo(JSONObject object);

    void onUserLeave(int uid);
    /**
     * A removed member is treated as a user leaving; override this only when the two must differ.
     */
    default void onMemberRemoved(int uid) { onUserLeave(uid); }

    void onSystemMessage(String text);

    void onRoleChanged(AccountState user, int oldRole, int newRole);

    void onInteraction(String type, AccountState from, AccountState to, JSONObject object);

    void onFollowed(JSONObject data);

    void onPkSeats(int mode, List list);

    void onLuckyBagSent(AccountState user, PrizeBean bag);

    void onLevelUp(int code, int level, AccountState user);

    void onCountersChanged(int first, int second);

    void onMembersChanged(ArrayList list);

    void onJoined(int roomId);

    void onApplyCount(int count);

    /**
     * These five defaults are empty, so implementers that ignore these room features need no code
     * for them.
     */
    default void onEnergyBallChanged(int hasEnergyBall) {
    }

    default void onLucky777(JSONObject data) {
    }

    default void onTurntable(JSONObject data) {
    }

    default void onSuperTreasure(String actId) {
    }

    default void onActStart(int actId, int themeType) {
    }

    /**
     * From here each default forwards to a core method with the same arguments, so overriding the
     * core method covers both names. Overriding only the alias splits them; for example,
     * onMicLinked then no longer reaches onSeatSwap.
     */
    default void onMicLinked(int from, int to) { onSeatSwap(from, to); }

    default void onUserInfoUpdated(AccountState user) { onUserEnter(user); }

    default void onMicEnter(int type, AccountState user) { onSeatUserEvent(type, user); }

    /**
     * Resource messages reach onChat exactly like ordinary chat, so onChat cannot tell them apart
     * by the call alone.
     */
    default void onResourceMessage(String text, AccountState user, String extra) { onChat(text, user, extra); }

    default void onGroupCharmInfo(int mode, List list) { onPkSeats(mode, list); }

    default void onMicInvite(int first, int second, AccountState user) { onSeatAction(first, second, user); }

    default void onUserKicked(int uid, JSONObject object) { onKicked(uid, object); }

    default void onLuckyPrize(AccountState user, PrizeBean bag) { onLuckyBagSent(user, bag); }

    /**
     * onRoomNotice lands in onBagUpdate, so implementers of onBagUpdate also receive room notices.
     */
    default void onRoomNotice(JSONObject object) { onBagUpdate(object); }

    default void onContributeInfo(ArrayList list, JSONObject object) { onRankInfo(list, object); }

    default void onUserCharmInfo(int mode, String title, List list) { onSeatGiftInfos(mode, title, list); }

    default void onAudienceList(int count, ArrayList list) { onOnlineUsers(count, list); }
}
