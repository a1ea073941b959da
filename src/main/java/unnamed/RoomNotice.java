package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * What a notice line in the room chat carries besides its text: the link it opens, the text of
 * its button (none for a plain line), its colour and its type for the reports.
 */
public final class RoomNotice {
    public int textColor;
    public String link;
    public String buttonText;
    public String noticeType;

    public static RoomNotice parse(JSONObject object) {
        RoomNotice notice = new RoomNotice();
        notice.link = object.optString("link", "");
        notice.buttonText = object.optString("buttonText", "");
        notice.noticeType = object.optString("noticeType", "");
        String color = object.optString("textColor", "");
        if (!TextUtils.isEmpty(color)) {
            try {
                notice.textColor = Color.parseColor(color.startsWith("#") ? color : "#" + color);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return notice;
    }
}
