package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The response_data of room.getTabConfigV1: the room list tabs of the home page.
 */
public class TabConfig {
    @SerializedName("tabs")
    public List<TabItem> tabs;

    public List<TabItem> getTabs() {
        return tabs;
    }

    /** One tab: its title and the room type its list shows. */
    public static class TabItem {
        @SerializedName("title")
        public String title;
        @SerializedName("type")
        public int roomType;
        public boolean empty;
        public boolean isDefault;
        public boolean active;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRoomType() {
            return roomType;
        }

        public void setEmpty() {
            empty = true;
        }

        public void setDefault() {
            isDefault = true;
        }

        public void activate() {
            active = true;
        }
    }
}
