package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of Action/RoomAct.getRule: the room activity's description and announcement.
 */
public final class RoomActRule {
    @SerializedName("description")
    public String description;
    @SerializedName("announcement")
    public String announcement;
}
