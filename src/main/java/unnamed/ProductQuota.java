/*
 * Models a product allowance: a list of product items plus a used count and a used limit, filled
 * from JSON through the SerializedName keys and passed between Android components as a Parcelable.
 * ProductQuota parcels only its item list. Each ProductItem writes its fields in a fixed order
 * that its Parcel constructor reads back in the same order. Every getter, describeContents,
 * writeToParcel and creator call also rewrites the shared static ReadTracker.readCount as
 * ~(readCount / 13).
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ProductQuota implements Parcelable {
    /**
     * Each creator call applies the counter update twice in one expression. From 26, the inner
     * step gives ~(26/13) = ~2 = -3. The outer step then gives ~(-3/13) = ~0 = -1, because Java
     * integer division truncates toward zero.
     */
    public static final Parcelable.Creator<ProductQuota> CREATOR = new Parcelable.Creator<ProductQuota>() {
        @Override
        public final ProductQuota createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ProductQuota(parcel);
        }

        @Override
        public final ProductQuota[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ProductQuota[size];
        }
    };

    /**
     * Null after the no-arg constructor until something fills it in; the Parcel constructor always
     * starts it as an empty ArrayList.
     */
    @SerializedName("products")
    private List<ProductItem> products;

    /**
     * Neither usedCount nor usedLimit is written to or read from a parcel, so a ProductQuota
     * rebuilt from a Parcel holds 0 for both.
     */
    @SerializedName("usedCnt")
    private int usedCount;

    @SerializedName("usedLimit")
    private int usedLimit;

    public ProductQuota() {
    }

    /**
     * One product entry; its Parcelable layout covers every field except selected.
     */
    public static final class ProductItem implements Parcelable {
        public static final Parcelable.Creator<ProductItem> CREATOR = new Parcelable.Creator<ProductItem>() {
            @Override
            public final ProductItem createFromParcel(Parcel parcel) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new ProductItem(parcel);
            }

            @Override
            public final ProductItem[] newArray(int size) {
                ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
                return new ProductItem[size];
            }
        };

        @SerializedName("charm")
        private int charm;

        @SerializedName("count")
        private int count;

        @SerializedName("expire_time")
        private long expireTime;

        @SerializedName("gid")
        private String gid;

        @SerializedName("info")
        private String info;

        @SerializedName("intro")
        private String intro;

        @SerializedName("is_flash")
        private int isFlash;

        @SerializedName("leftday")
        private int leftDay;

        @SerializedName("lefthour")
        private int leftHour;

        @SerializedName("name")
        private String name;

        @SerializedName("price")
        private int price;

        /**
         * Not parceled, so an item rebuilt from a Parcel always has selected false.
         */
        @SerializedName("select")
        private boolean selected;

        @SerializedName("status")
        private int status;

        @SerializedName("sweet_value")
        private int sweetValue;

        @SerializedName("uid")
        private String uid;

        @SerializedName("url_front")
        private String urlFront;

        @SerializedName("url_resource")
        private String urlResource;

        @SerializedName("used")
        private int used;

        @SerializedName("utime")
        private String utime;

        public ProductItem() {
        }

        public final int getCharm() {
            // Like every getter here, returns the field after applying the readCount update. For
            // example, a readCount of 40 becomes ~3 = -4.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.charm;
        }

        public final int getCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.count;
        }

        // Expiry time converted from seconds to milliseconds
        public final long getExpireTimeMillis() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The multiplication is done in long arithmetic, so 86400 seconds gives 86400000
            // without int overflow.
            return this.expireTime * 1000;
        }

        public final String getGid() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.gid;
        }

        /**
         * 0 signals that the parcel holds no file descriptors.
         */
        public final int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        public final String getInfo() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.info;
        }

        public final int getIsFlash() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.isFlash;
        }

        public final int getLeftDay() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.leftDay;
        }

        public final int getLeftHour() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.leftHour;
        }

        /**
         * Reads the 18 values in exactly the order writeToParcel writes them: seven strings, the
         * long expiry, three ints, urlResource, then six ints. Adding, removing or reordering a
         * field on only one side shifts every later read and corrupts the item.
         */
        public ProductItem(Parcel parcel) {
            this.name = parcel.readString();
            this.intro = parcel.readString();
            this.info = parcel.readString();
            this.urlFront = parcel.readString();
            this.uid = parcel.readString();
            this.gid = parcel.readString();
            this.utime = parcel.readString();
            // The expiry travels through the parcel as raw seconds; conversion to milliseconds
            // happens only in the getter.
            this.expireTime = parcel.readLong();
            this.used = parcel.readInt();
            this.status = parcel.readInt();
            this.price = parcel.readInt();
            this.urlResource = parcel.readString();
            this.leftDay = parcel.readInt();
            this.leftHour = parcel.readInt();
            this.count = parcel.readInt();
            this.isFlash = parcel.readInt();
            this.sweetValue = parcel.readInt();
            this.charm = parcel.readInt();
        }

        public final String getName() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.name;
        }

        public final int getPrice() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.price;
        }

        public final int getStatus() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.status;
        }

        public final int getSweetValue() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.sweetValue;
        }

        public final String getUrlFront() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.urlFront;
        }

        public final String getUrlResource() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.urlResource;
        }
        /**
         * Alias for getUrlResource, so it returns the same URL and triggers the same counter
         * update.
         */
        public final String getImageUrl() { return getUrlResource(); }

        public final int getUsed() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.used;
        }
        /**
         * Alias for getUsed; it returns the raw used int.
         */
        public final int getUseStatus() { return getUsed(); }

        public final boolean isSelected() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.selected;
        }

        /**
         * The flags argument is not consulted. The field order here defines the layout that the
         * Parcel constructor relies on.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            parcel.writeString(this.name);
            parcel.writeString(this.intro);
            parcel.writeString(this.info);
            parcel.writeString(this.urlFront);
            parcel.writeString(this.uid);
            parcel.writeString(this.gid);
            parcel.writeString(this.utime);
            parcel.writeLong(this.expireTime);
            parcel.writeInt(this.used);
            parcel.writeInt(this.status);
            parcel.writeInt(this.price);
            parcel.writeString(this.urlResource);
            parcel.writeInt(this.leftDay);
            parcel.writeInt(this.leftHour);
            parcel.writeInt(this.count);
            parcel.writeInt(this.isFlash);
            parcel.writeInt(this.sweetValue);
            parcel.writeInt(this.charm);
        }
    }

    public final List<ProductItem> getProducts() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.products;
    }

    public final int getUsedCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.usedCount;
    }

    public final int getUsedLimit() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.usedLimit;
    }

    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    /**
     * Unlike the getters, the Parcel constructors here leave readCount untouched.
     */
    public ProductQuota(Parcel parcel) {
        this.products = new ArrayList();
        // Passing the ProductItem class loader lets readList resolve the ProductItem CREATOR for
        // each element.
        parcel.readList(this.products, ProductItem.class.getClassLoader());
    }

    /**
     * Writes the list alone, matching what the Parcel constructor reads back. Any field added to
     * the parcel must be added to both sides.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeList(this.products);
    }
}
