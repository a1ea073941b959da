/*
 * Static helpers. Three names return the current radio room's little-game type, two start a
 * StringBuilder from a string, seven build a one-entry mutable HashMap, and one appends a
 * RecyclerView's adapter, layout manager and context to a message.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import app.radio.RadioRoomPresenter;

import java.util.HashMap;

public final class MapUtil {
    public static int getAppMode() { return currentSetting(); }

    public static int currentSetting() {
        // The room is read anew on every call, so the result follows the current room.
        return RadioRoomPresenter.getInstance().getRoom().getLittleGameType();
    }

    public static int getRoomMode() { return currentSetting(); }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder str) {
        // The builder passed in is changed in place. For example, with "bad state" it becomes "bad
        // state <view>, adapter:<adapter>, layout:<layout manager>, context:<context>", and that
        // text is returned.
        str.append(' ').append(view).append(", adapter:").append(view.getAdapter()).append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return str.toString();
    }

    public static StringBuilder newBuilder(String str) {
        StringBuilder s = new StringBuilder();
        return s.append(str);
    }

    public static StringBuilder builderOf(String str) { return newBuilder(str); }

    public static HashMap hashMapOf(String str, String str2) { return singletonMap(str, str2); }

    public static HashMap singletonMap(String str, String str2) {
        HashMap<String, String> map = new HashMap<>();
        // Each call returns a new mutable map. A null key or value is stored as given, since
        // HashMap permits both.
        map.put(str, str2);
        return map;
    }

    public static HashMap newHashMap(String str, String str2) { return singletonMap(str, str2); }

    public static HashMap of(String str, String str2) { return singletonMap(str, str2); }

    public static HashMap newMap(String str, String str2) { return singletonMap(str, str2); }

    public static HashMap mapOf(String str, String str2) { return singletonMap(str, str2); }

    public static HashMap create(String str, String str2) { return singletonMap(str, str2); }
}
