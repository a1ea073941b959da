/*
 * Gift data that Gson reads from JSON under the annotated keys and that Android can pass between
 * components as a Parcelable. writeToParcel writes count, the typed gift list and canShare, and
 * the Parcel constructor reads them back in that same order. The CREATOR rebuilds instances
 * through that constructor. Changing the order on one side without the other makes later fields
 * read the wrong bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class GiftBundle implements Parcelable {
    @SerializedName("count")
    public int count;
    @SerializedName("gifts")
    public List<GiftInfo> gifts;
    @SerializedName("levels")
    public List<Integer> levels;
    @SerializedName("canShare")
    public boolean canShare;

    public GiftBundle() {
    }

    /**
     * Reads must follow the exact order writeToParcel used: int, typed GiftInfo list, then one
     * byte.
     */
    public GiftBundle(Parcel in) {
        count=in.readInt();
        gifts=in.createTypedArrayList(GiftInfo.CREATOR);
        // canShare travels as a single byte, where 1 means true and 0 means false.
        canShare=in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild a GiftBundle, or an array of them, from a Parcel.
     */
    public static final Creator<GiftBundle> CREATOR = new Creator<GiftBundle>() {
        @Override
        public GiftBundle createFromParcel(Parcel in) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new GiftBundle(in);
        }

        @Override
        public GiftBundle[] newArray(int size) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new GiftBundle[size];
        }
    };


    @Override
    public int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dest.writeInt(count);
        dest.writeTypedList(gifts);
        dest.writeByte((byte) (canShare ? 1 : 0));
    }
}
