/*
 * Holds Product, which Gson fills from JSON. Fields with @SerializedName are read from the named
 * key, and the rest from keys matching their field names. A key missing from the answer leaves
 * null for strings and 0 for numbers. Apart from setOwnedCount, nothing changes a product after
 * parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Version B's mall data: a Product is a mall good as the server's product lists give it (the keys
 * that the program's MallProduct reads), under the names that version B's theme dialog calls.
 */
public final class Mall {
    /**
     * The private constructor means Mall is only a namespace for Product.
     */
    private Mall() {
    }

    public static class Product {
        private int id;
        /**
         * The JSON title becomes name and priceText becomes subtitle, so getName and getSubtitle
         * return those keys' values.
         */
        @SerializedName("title")
        private String name;
        @SerializedName("priceText")
        private String subtitle;
        private String price;
        /**
         * realPrice comes from salePrice, while price is read from a key of its own name; the two
         * are never combined.
         */
        @SerializedName("salePrice")
        private String realPrice;
        private String imageUrl;
        @SerializedName("altImageUrl")
        private String alternateImageUrl;
        @SerializedName("coverImageUrl")
        private String coverData;
        private String detailUrl;
        /**
         * buyType, actionType, tryCount and tryLimit arrive as kind, mode, ownedCount and
         * extraCount respectively.
         */
        @SerializedName("buyType")
        private int kind;
        @SerializedName("actionType")
        private int mode;
        @SerializedName("tryCount")
        private int ownedCount;
        @SerializedName("tryLimit")
        private int extraCount;
        private String status;
        @SerializedName("amountText")
        private String unitCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPrice() {
            return price;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAlternateImageUrl() {
            return alternateImageUrl;
        }

        public String getCoverData() {
            return coverData;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public int getKind() {
            return kind;
        }

        public int getMode() {
            return mode;
        }

        public int getOwnedCount() {
            return ownedCount;
        }

        /**
         * This is the only setter, so a screen can adjust the owned count locally without another
         * request.
         */
        public void setOwnedCount(int ownedCount) {
            this.ownedCount = ownedCount;
        }

        public int getExtraCount() {
            return extraCount;
        }

        public String getStatus() {
            return status;
        }

        public String getUnitCount() {
            return unitCount;
        }
    }
}
