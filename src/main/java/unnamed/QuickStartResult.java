package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The response_data of room.quickStartV1: the room found for the user, 0 when there is none.
 */
public class QuickStartResult {
    @SerializedName("rid")
    public int roomId;
    public boolean consumed;

    public int getRoomId() {
        return roomId;
    }

    public void markConsumed() {
        consumed = true;
    }
}
