package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import app.common.RcApplication;

/**
 * Version B's app settings kept on the device: the resource of the product (shop type 0) in use.
 */
public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return RcApplication.getInstance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void setUsedResourceUrl(String url) {
        prefs().edit().putString("used_resource_url", url).apply();
    }

    /** The room the user is in, kept on the device (RoomListManager.getRoomId): 0 when none. */
    public int getCurrentRoomId() {
        return prefs().getInt("current_room_id", 0);
    }
}
