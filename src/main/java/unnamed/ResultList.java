package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** One page of room members under the JSON key "list". */
public final class ResultList implements Serializable {
    @SerializedName("list")
    private List<RoomMember> items;

    public final List<RoomMember> getItems() {
        return items;
    }
}
