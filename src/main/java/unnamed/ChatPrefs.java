/*
 * Stores per-user chat and room flags on top of PrefsConfig, and callers reach it through one
 * lazily created shared instance. Several checks compare a stored day string with
 * TimeFormatter.formatDay of the current time. A flag counts as done "today" only when the stored
 * text equals today's formatted day exactly. Keys start with "ysl__", and per-room or per-tag
 * values append the number to the key. Most accessors also rewrite the shared
 * ReadTracker.readCount counter, which never feeds into the value they return.
 */
package unnamed;

import app.bottle.StringUtils;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ChatPrefs extends PrefsConfig {
    /**
     * Created by the first getInstance call and returned unchanged by every later call.
     */
    public static ChatPrefs instance;

    public ChatPrefs(RcApplication rcApplication) {
        super(rcApplication);
    }

    public static ChatPrefs getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The outer test skips the lock once the instance exists. The inner test, made while
        // holding the class lock, stops two threads that both saw null from each building an
        // instance.
        if(instance == null) {
            synchronized(ChatPrefs.class) {
                if(instance == null){
                    instance = new ChatPrefs(RcApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public static ChatPrefs getPrefs() { return getInstance(); }

    /**
     * 签到是否过期
     */
    public boolean isNotSignedToday() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The empty default never equals a formatted day, so a user with no stored sign day counts
        // as not signed today.
        String string = getString("ysl__sign_last_day", "");
        return !string.equals(TimeFormatter.formatDay(System.currentTimeMillis()));
    }

    @Override
    public String getUserIdText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return RcApplication.getInstance().getUid() + "";
    }

    public boolean isFbInfoSet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getBoolean("ysl__set_base_info_fb", false);
    }

    public boolean isGoogleInfoSet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getBoolean("ysl__set_base_info_google", false);
    }

    public boolean isPhoneInfoSet() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getBoolean("ysl__ser_base_info_phone", false);
    }

    public String getCancelAskId(int tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Each tag has its own key, so tag 3 reads "ysl__cp_cancel_askid_3", and an unknown tag
        // gives "".
        return getString("ysl__cp_cancel_askid_" + tag, "");
    }
    public String getCourtingAskId(int tag) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getString("ysl__cp_courting_askid_" + tag, "");
    }

    /**
     * 检查今天是否已经记录过
     * @param isSave 当前动作是否需要保存
     */
    public boolean checkFirstForToday(boolean isSave) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String currentSign = TimeFormatter.formatDay(System.currentTimeMillis());
        // Today's mark is written only on the first call of a day with isSave true, and that call
        // still returns false. Every later call that day returns true.
        String lastSign = getString("ysl__first_for_today", "");
        boolean result = currentSign.equals(lastSign);
        if (!result && isSave) {
            putString("ysl__first_for_today", currentSign);
        }
        return result;
    }

    public boolean isHideRoomAnim() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return getBoolean("ysl__hide_room_anim_opt", false);
    }

    public boolean isRoomCollectionNotToday(int roomId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String currentDay = TimeFormatter.formatDay(System.currentTimeMillis());
        // Each room keeps its own day key, so a mark stored for room 5 says nothing about room 6.
        return !currentDay.equals(getString("ysl__room_collection_for_day_" + roomId, ""));
    }

    public boolean shouldShowCollectGuide(int roomId) { return isRoomCollectionNotToday(roomId); }

    public boolean isRoomShareNotToday(int roomId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String currentDay = TimeFormatter.formatDay(System.currentTimeMillis());
        return !currentDay.equals(getString("ysl__room_share_for_day_" + roomId, ""));
    }

    public boolean shouldShowShareGuide(int roomId) { return isRoomShareNotToday(roomId); }

    public void savePassword(int roomId, String password) {
        putString("ysl__room_password_" + roomId, password);
    }

    public void saveRecord(int id, String nickname) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The key is derived from id alone, and the value from nickname plus the current time in
        // milliseconds, so the same id always writes the same key.
        String key = StringUtils.concatInt("", id);
        String value = StringUtils.concatStringLong("", nickname, System.currentTimeMillis());
        putString(key, value);
    }

    public String getLastHintDay() {
        // Returns "" until setLastHintDay has stored something. The setter stores the string as
        // passed, with no day formatting applied.
        return getString("ysl__chat_hint_day", "");
    }

    public void setLastHintDay(String day) {
        putString("ysl__chat_hint_day", day);
    }
}
