package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of Action/PrettyUid.getCategoryList: the categories of the pretty-uid shop, one tab each.
 */
public final class CategoryResponse {
    @SerializedName("list")
    private List<Category> items;

    public final List<Category> getItems() {
        return this.items;
    }

    public static final class Category {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        public final String getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }
}
