/*
 * Gson fills the header and item list from the "header" and "list" keys. A key missing from the
 * JSON leaves its getter returning null, so callers must check both.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a lucky bag's winner list (luckyBags.fetchBagInfos): the bag in the header, then
 * what each claimer got.
 */
public final class BagList {
    @SerializedName("header")
    private BagHeader header;

    /**
     * The Java name differs from the JSON key, so renaming the field keeps parsing unchanged,
     * while editing the annotation changes which key is read.
     */
    @SerializedName("list")
    private List<Item> items;

    public BagHeader getHeader() {
        return header;
    }

    public List<Item> getItems() {
        return items;
    }

    public static final class BagHeader {
        @SerializedName("type")
        private int type;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("name")
        private String name;

        public int getType() {
            return type;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Shares the image_url and name keys with the header but adds count and desc; only the header
     * has type.
     */
    public static final class Item {
        @SerializedName("count")
        private int count;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("name")
        private String name;

        @SerializedName("desc")
        private String desc;

        public int getCount() {
            return count;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
