/*
 * Carries one user's charm entry: uid, charm, max, level and an image url. Gson fills it from the
 * JSON keys named in the annotations, and it passes between Android components as a Parcelable.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.runtime.CallCounter;
import com.google.gson.annotations.SerializedName;

public final class UserInfo2
implements Parcelable {
    /**
     * Rebuilds instances through the parcel constructor; newArray returns an array of the
     * requested size holding only nulls.
     */
    public static final Parcelable.Creator<UserInfo2> CREATOR = new Parcelable.Creator(){

        public UserInfo2 createItem(Parcel parcel) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new UserInfo2(parcel);
        }

        public UserInfo2[] createArray(int n) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return new UserInfo2[n];
        }

        @Override
        public Object createFromParcel(Parcel object) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createItem(object);
        }

        @Override
        public Object[] newArray(int n) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return createArray(n);
        }
    };
    @SerializedName(value="charm")
    public int charm;
    @SerializedName(value="level")
    public int level;
    @SerializedName(value="max")
    public int max;
    @SerializedName(value="uid")
    public int uid;
    @SerializedName(value="url")
    public String url;

    /**
     * No-argument constructor that Gson can use before setting the annotated fields.
     */
    public UserInfo2() {
    }

    /**
     * The read order must match writeToParcel exactly: uid, charm, max, level, url. A Parcel is
     * positional, so reordering either side would shift values into the wrong fields.
     */
    public UserInfo2(Parcel parcel) {
        this.uid = parcel.readInt();
        this.charm = parcel.readInt();
        this.max = parcel.readInt();
        this.level = parcel.readInt();
        this.url = parcel.readString();
    }

    @Override
    public int describeContents() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        parcel.writeInt(this.uid);
        parcel.writeInt(this.charm);
        parcel.writeInt(this.max);
        parcel.writeInt(this.level);
        // A null url round-trips, since writeString accepts null and readString returns it as
        // null.
        parcel.writeString(this.url);
    }
}
