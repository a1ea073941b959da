/*
 * Maps the category list answer through Gson annotations onto a list of id and name pairs.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The response_data of Action/PrettyUid.getCategoryList: the categories under one parent id.
 */
public class CategoryResponse {
    /**
     * Gson leaves this null when the answer has no "list" key.
     */
    @SerializedName("list")
    public List<Category> items;

    public List<Category> getItems() {
        return items;
    }

    public static class Category {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
