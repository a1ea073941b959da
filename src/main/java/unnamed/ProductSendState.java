/*
 * Gson fills these fields from the JSON keys named in each @SerializedName, and the nested Entry
 * and Product classes mirror the objects inside each list element. Keys missing from the JSON
 * leave Java defaults: false, 0 or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The check-in list (task.getSignInListV3): one slot per day, the current day and whether it is
 * signed.
 */
public final class ProductSendState {
    @SerializedName("checked")
    public boolean checked;

    @SerializedName("finished")
    public boolean finished;

    @SerializedName("current_index")
    public int currentIndex;

    @SerializedName("list")
    public List<Entry> items;

    public static final class Entry {
        @SerializedName("occupied")
        public boolean occupied;

        @SerializedName("product")
        public Product product;

        /**
         * This nested Product is a different class from the package's Product and hides that one
         * inside Entry.
         */
        public static final class Product {
            @SerializedName("image_url")
            public String imageUrl;

            @SerializedName("count")
            public int count;

            @SerializedName("name")
            public String name;
        }
    }
}
