package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hot activities shown in the strip above the activity list (activity.getHotActivityList).
 */
public final class HotActivityPage {
    @SerializedName("list")
    private List<ActivityPage.Item> list;

    public List<ActivityPage.Item> getList() {
        return list;
    }
}
