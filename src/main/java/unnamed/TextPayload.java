/*
 * Parcelable holder of one text string, which Gson maps to the txt key. The parcel carries just
 * that string, so a round trip through a Parcel keeps it, null included.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class TextPayload implements Parcelable {
    public static final Parcelable.Creator<TextPayload> CREATOR = new Parcelable.Creator<TextPayload>() {
        @Override
        public final TextPayload createFromParcel(Parcel in) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new TextPayload(in);
        }

        @Override
        public final TextPayload[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            // Returns an array of nulls of the requested size, as Parcelable arrays require.
            return new TextPayload[size];
        }
    };
    @SerializedName("txt")
    public String text;

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dest.writeString(this.text);
    }

    /**
     * Reads in the same order writeToParcel writes, which with one field is just that string.
     */
    public TextPayload(Parcel in) {
        this.text = in.readString();
    }
}
