/*
 * Holds one cart entry (product id, SKU details, count, price and name) that Gson stores under the
 * keys given in the annotations and that Android passes between components as a Parcel.
 * writeToParcel and the Parcel constructor must use the same field order: id, count, price, name.
 * The sku field is left out of the parcel, so a copy rebuilt from a Parcel has sku set to null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.annotations.SerializedName;

public final class CartItem implements Parcelable {
    @SerializedName("mProductId")
    public String productId;

    @SerializedName("mSku")
    public SkuDetails sku;

    @SerializedName("mCount")
    public int count;

    @SerializedName("mProductPrice")
    public String productPrice;

    @SerializedName("mProductName")
    public String productName;

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // This order must match the reading constructor below; the int count sits between the
        // first two strings.
        parcel.writeString(productId);
        parcel.writeInt(count);
        parcel.writeString(productPrice);
        parcel.writeString(productName);
    }

    /**
     * Reads values back in the exact order writeToParcel wrote them; sku is not restored and stays
     * null.
     */
    public CartItem(Parcel in) {
        productId = in.readString();
        count = in.readInt();
        productPrice = in.readString();
        productName = in.readString();
    }

    public CartItem() {
    }

    /**
     * The Android framework uses this to rebuild CartItem objects and typed arrays from a Parcel,
     * as the Parcelable contract requires.
     */
    public static final Creator<CartItem> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new CartItem(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new CartItem[i];
        }
    };
}
