/*
 * Carries an award through a Parcel and maps its three fields from JSON keys through Gson. CREATOR
 * rebuilds it through the package-level constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An award claimed from a chat message: what it is (name, image) and how many were given.
 */
public final class AwardInfo implements Parcelable {
    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("count")
    public int count;

    public AwardInfo() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them: imageUrl, name, count.
     * Changing one order without the other mixes up the fields.
     */
    AwardInfo(Parcel in) {
        imageUrl = in.readString();
        name = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    public static final Creator<AwardInfo> CREATOR = new Creator<AwardInfo>() {
        @Override
        public AwardInfo createFromParcel(Parcel in) {
            return new AwardInfo(in);
        }

        @Override
        public AwardInfo[] newArray(int size) {
            return new AwardInfo[size];
        }
    };
}
