/*
 * Gson target for a check-in's rewards: the JSON "list" array, where each entry has an image URL,
 * a count and a label flag.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The rewards a check-in gave (task.signInV3).
 */
public final class SigninRewardData {
    @SerializedName("list")
    public List<Item> items;

    /**
     * One reward. A missing key leaves count at 0 and showLabel false.
     */
    public static final class Item {
        @SerializedName("image_url")
        public String imageUrl;

        @SerializedName("count")
        public int count;

        @SerializedName("show_label")
        public boolean showLabel;
    }
}
