/*
 * Gift data that Gson fills by the serialized names and that is passed between components as a
 * Parcelable. The Parcel constructor and writeToParcel must keep the same fields in the same order
 * and with the same types (id, name, price, count, imageUrl, animUrl, descParam), because a Parcel
 * is read by position. A new field has to be added at the same place in both.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class GiftInfo implements Parcelable {
    /**
     * The Parcelable machinery uses this static CREATOR to rebuild instances and to make arrays of
     * them.
     */
    public static final Parcelable.Creator<GiftInfo> CREATOR = new Parcelable.Creator<GiftInfo>() {
        @Override
        public GiftInfo createFromParcel(Parcel in) {
            return new GiftInfo(in);
        }

        @Override
        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public int price;
    @SerializedName("count")
    public int count;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("animUrl")
    public String animUrl;
    @SerializedName("descParam")
    public String descParam;

    /**
     * The no-argument constructor leaves every field at its default so that they can be assigned
     * afterwards.
     */
    public GiftInfo() {
    }

    private GiftInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readInt();
        count = in.readInt();
        imageUrl = in.readString();
        animUrl = in.readString();
        descParam = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(count);
        dest.writeString(imageUrl);
        dest.writeString(animUrl);
        dest.writeString(descParam);
    }
}
