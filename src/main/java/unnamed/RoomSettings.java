package unnamed;

/**
 * Version B's settings of the recommended room shown after login, kept in the program's settings:
 * whether it is fetched again while the app runs, at the fast pace, and when one was last shown.
 */
public final class RoomSettings {
    private static final RoomSettings INSTANCE = new RoomSettings();

    public static RoomSettings getInstance() {
        return INSTANCE;
    }

    public boolean isRefreshEnabled() {
        return ChatPrefs.getInstance().getBoolean("recommend_room_refresh", false);
    }

    public boolean isFastMode() {
        return ChatPrefs.getInstance().getBoolean("recommend_room_fast", false);
    }

    public void markRoomShown() {
        ChatPrefs.getInstance().putLong(System.currentTimeMillis(), "recommend_room_shown");
    }

    /** Version B's room settings: the follow prompt after a gift, and hiding others' effects and gifts. */
    public boolean isGiftPopupEnabled() {
        return ChatPrefs.getInstance().getBoolean("gift_follow_popup", true);
    }

    public boolean isOthersEffectHidden() {
        return ChatPrefs.getInstance().getBoolean("ysl__hide_car_anim_opt", false);
    }

    public boolean isOthersGiftHidden() {
        return ChatPrefs.getInstance().getBoolean("ysl__hide_gift_anim_opt", false);
    }
}
