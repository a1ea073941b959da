package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the room activity list (RoomAct.getAllActList): each activity's banner, title and
 * the link it opens.
 */
public final class ActivityPage {
    @SerializedName("list")
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static final class Item {
        @SerializedName("image")
        public String image;

        @SerializedName("title")
        public String title;

        @SerializedName("link")
        public String link;
    }
}
