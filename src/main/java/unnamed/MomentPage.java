package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of a moments feed and the server's cursors for the page after it. */
public final class MomentPage {
    @SerializedName("list")
    public List<SongRoomInfo> items;
    @SerializedName("next_normal_index")
    public int nextNormalIndex;
    @SerializedName("next_priority_index")
    public int nextPriorityIndex;

    public List<SongRoomInfo> getItems() {
        return items;
    }

    public int getNextNormalIndex() {
        return nextNormalIndex;
    }

    public int getNextPriorityIndex() {
        return nextPriorityIndex;
    }
}
