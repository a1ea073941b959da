package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The response_data of Action/PrettyUid.getPrettyUidList: one page of pretty ids of a category.
 */
public class GoodNumList {
    @SerializedName("list")
    public List<GoodNum> items;

    public List<GoodNum> getItems() {
        return items;
    }

    /** A pretty ID of the list, as the pretty IDs' page names it. */
    public static class GoodNum extends GoodNumItem {
    }

    public static class GoodNumItem {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("desc")
        public String desc;
        @SerializedName("level")
        public String level;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLevel() {
            return level;
        }
    }
}
