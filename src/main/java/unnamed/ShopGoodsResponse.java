/*
 * Gson-mapped response holding the shop's goods list, with each Goods item carrying its purchase,
 * default and selection flags plus display and price fields. Every getter and mutator first
 * updates the static ReadTracker.readCount, so reading any field also changes that shared counter.
 * The purchase and default flags can only be set to true from this code. The selection flag and
 * the type can be changed either way after parsing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable response holding the shop goods list; SerializedName names map each field to its JSON key.
 */
public final class ShopGoodsResponse implements Serializable {
    /**
     * Gson leaves this null when the JSON has no "goods" key, and getGoods passes that null on to
     * its caller.
     */
    @SerializedName("goods")
    private List<Goods> goods;

    public final List<Goods> getGoods() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.goods;
    }

    public static final class Goods implements Serializable {
        /**
         * The JSON key "isBuy" is mapped to the field buy, and the Java getter is isBuy.
         */
        @SerializedName("isBuy")
        private boolean buy;
        @SerializedName("isDefault")
        private boolean defaultFlag;
        @SerializedName("id")
        private int id;
        @SerializedName("image")
        private String image;
        @SerializedName("name")
        private String name;
        @SerializedName("price")
        private int price;
        @SerializedName("resource")
        private String resource;
        /**
         * The JSON key "select" fills this field, which setSelected can change later.
         */
        @SerializedName("select")
        private boolean selected;
        @SerializedName("type")
        private int type;

        public final int getId() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.id;
        }

        public final String getImage() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.image;
        }

        public final String getName() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.name;
        }

        public final int getPrice() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.price;
        }

        public final String getResource() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.resource;
        }

        public final int getType() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.type;
        }

        public final boolean isBuy() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.buy;
        }

        /**
         * Alias for isBuy, so it also updates the read counter.
         */
        public final boolean isOwned() { return isBuy(); }

        public final boolean isDefault() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.defaultFlag;
        }

        /**
         * Alias for isDefault; it reports the same isDefault flag.
         */
        public final boolean isUnchanged() { return isDefault(); }

        public final boolean isSelected() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.selected;
        }

        /**
         * One-way: no method here sets buy back to false.
         */
        public final void markBought() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.buy = true;
        }

        /**
         * One-way like markBought: nothing here clears the default flag.
         */
        public final void markDefault() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.defaultFlag = true;
        }

        public final void setSelected(boolean selected) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.selected = selected;
        }

        public final void setType(int type) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.type = type;
        }
    }
}
