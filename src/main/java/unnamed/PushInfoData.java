package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The response_data of room.getPushInfoList: one page of room pushes, how many there are and how
 * many are active now.
 */
public class PushInfoData {
    @SerializedName("list")
    public List<PushInfoItem> items;
    @SerializedName("total")
    public int total;
    @SerializedName("active_count")
    public int activeCount;

    public List<PushInfoItem> getItems() {
        return items;
    }

    public int getTotal() {
        return total;
    }

    public int getActiveCount() {
        return activeCount;
    }

    /** A push of one room; status 1 is an active one. */
    public static class PushInfoItem {
        @SerializedName("id")
        public int id;
        @SerializedName("rid")
        public int roomId;
        @SerializedName("status")
        public int status;
        @SerializedName("image")
        public String imageUrl;
        @SerializedName("title")
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
