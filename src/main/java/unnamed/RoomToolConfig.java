package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of room.getRoomToolConfig: the tools the room's tool list offers, each opening its link.
 */
public final class RoomToolConfig {
    @SerializedName("items")
    public List<Item> items;

    public static final class Item {
        @SerializedName("icon")
        public String icon;
        @SerializedName("name")
        public String name;
        @SerializedName("url")
        public String url;
    }
}
