/*
 * Holds a room user's id, score, nickname, avatar and rank, and copies those five fields into and
 * out of a Parcel. The write method and the Parcel constructor must keep the same field order.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Room user mapped from JSON by the SerializedName keys and passed between components as a Parcelable.
 */
public final class RoomUser implements Parcelable {
    
    @SerializedName("uid")
    public int userId;
    @SerializedName("score")
    public int score;
    @SerializedName("nick")
    public String nickname;
    @SerializedName("avatar")
    public String avatarUrl;
    @SerializedName("rank")
    public int rank;

    /**
     * Rebuilds instances through the Parcel constructor, and newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<RoomUser> CREATOR = new Parcelable.Creator<RoomUser>() {

        @Override
        public final RoomUser createFromParcel(Parcel source) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new RoomUser(source);
        }

        @Override
        public final RoomUser[] newArray(int size) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return new RoomUser[size];
        }
    };

    /**
     * Leaves the int fields at 0 and the strings at null until they are assigned.
     */
    public RoomUser() {
    }

    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Write order is int, int, String, String, int. The Parcel constructor reads in exactly
        // this order, and any field added or moved must change both places, or later values are
        // read into the wrong fields.
        dest.writeInt(userId);
        dest.writeInt(score);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeInt(rank);
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    public RoomUser(Parcel in) {
        userId = in.readInt();
        score = in.readInt();
        nickname = in.readString();
        avatarUrl = in.readString();
        rank = in.readInt();
    }
}
