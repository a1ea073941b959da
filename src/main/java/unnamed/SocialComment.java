package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

/**
 * Comment record read from JSON under the keys in the annotations and passed between components as
 * a Parcelable.
 */
public final class SocialComment implements Parcelable {
    public static final Parcelable.Creator<SocialComment> CREATOR = new Parcelable.Creator<SocialComment>() {
        @Override
        public final SocialComment createFromParcel(Parcel parcel) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new SocialComment(parcel);
        }

        @Override
        public final SocialComment[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new SocialComment[i];
        }
    };
    @SerializedName("id")
    public long id;
    @SerializedName("from_info")
    public CommentUserInfo fromInfo;
    @SerializedName("ccList")
    public List<CommentReply> replies;
    @SerializedName("sc_comments")
    public int sc_comments;
    @SerializedName("sc_content")
    public String sc_content;
    @SerializedName("sc_praise")
    public int sc_praise;
    @SerializedName("sc_time")
    public long sc_time;
    @SerializedName("sc_to")
    public long sc_to;
    @SerializedName("sc_usid")
    public long sc_usid;
    @SerializedName("is_praise")
    public int is_praise;

    public SocialComment() {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly; adding or
     * reordering a field means changing both.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeLong(this.id);
        parcel.writeLong(this.sc_to);
        parcel.writeString(this.sc_content);
        parcel.writeInt(this.sc_praise);
        parcel.writeLong(this.sc_time);
        parcel.writeLong(this.sc_usid);
        parcel.writeInt(this.is_praise);
        parcel.writeInt(this.sc_comments);
        parcel.writeParcelable(this.fromInfo, i);
        // A null list is written as a -1 marker and is read back as null, not as an empty list.
        parcel.writeTypedList(this.replies);
    }

    public SocialComment(Parcel parcel) {
        this.id = parcel.readLong();
        this.sc_to = parcel.readLong();
        this.sc_content = parcel.readString();
        this.sc_praise = parcel.readInt();
        this.sc_time = parcel.readLong();
        this.sc_usid = parcel.readLong();
        this.is_praise = parcel.readInt();
        this.sc_comments = parcel.readInt();
        // The class loader of CommentUserInfo is passed so the nested Parcelable can be rebuilt.
        this.fromInfo = (CommentUserInfo) parcel.readParcelable(CommentUserInfo.class.getClassLoader());
        this.replies = parcel.createTypedArrayList(CommentReply.CREATOR);
    }
}
