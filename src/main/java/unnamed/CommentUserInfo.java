/*
 * Holds a comment user's uid, nick and avatar, filled by Gson from keys of the same names. The
 * class also travels between Android components as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The author (from_info) or the replied-to user (to_info) of a moment comment.
 */
public final class CommentUserInfo implements Parcelable {
    @SerializedName("uid")
    public int uid;
    @SerializedName("nick")
    public String nick;
    @SerializedName("avatar")
    public String avatar;

    /**
     * Gson uses this no-argument constructor when it builds an instance from JSON.
     */
    public CommentUserInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: uid, then nick, then avatar. Reordering
     * either side would shift the values into the wrong fields.
     */
    public CommentUserInfo(Parcel parcel) {
        uid = parcel.readInt();
        nick = parcel.readString();
        avatar = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(uid);
        parcel.writeString(nick);
        parcel.writeString(avatar);
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays of them.
     */
    public static final Parcelable.Creator<CommentUserInfo> CREATOR = new Parcelable.Creator<CommentUserInfo>() {
        @Override
        public CommentUserInfo createFromParcel(Parcel parcel) {
            return new CommentUserInfo(parcel);
        }

        @Override
        public CommentUserInfo[] newArray(int size) {
            return new CommentUserInfo[size];
        }
    };
}
