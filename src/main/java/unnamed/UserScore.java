/*
 * Score record for a user that Gson fills from the JSON keys uid, gid, num, score and image, and
 * that passes between Android components as a Parcelable. The no-argument constructor leaves every
 * field at its default, while the Parcel constructor rebuilds an instance written by
 * writeToParcel.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class UserScore implements Parcelable {
    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UserScore> CREATOR = new Parcelable.Creator<UserScore>() {
        @Override
        public final UserScore createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new UserScore(parcel);
        }

        @Override
        public final UserScore[] newArray(int size) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new UserScore[size];
        }
    };
    @SerializedName("gid")
    public int gid;
    @SerializedName("image")
    public String image;
    @SerializedName("num")
    public int num;
    @SerializedName("score")
    public int score;
    @SerializedName("uid")
    public int uid;

    public UserScore() {}

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Fields are written as four ints followed by the image string, and the Parcel constructor
        // must read them back in exactly this order.
        dest.writeInt(this.uid);
        dest.writeInt(this.gid);
        dest.writeInt(this.num);
        dest.writeInt(this.score);
        dest.writeString(this.image);
    }

    public UserScore(Parcel parcel) {
        this.uid = parcel.readInt();
        this.gid = parcel.readInt();
        this.num = parcel.readInt();
        this.score = parcel.readInt();
        this.image = parcel.readString();
    }
}
