package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One reply shown under a comment ("ccList"): the same keys as ChatComment.
 */
public final class CommentReply implements Parcelable {
    @SerializedName("id")
    public long commentId;
    @SerializedName("to_sc_id")
    public long toCommentId;
    @SerializedName("sc_content")
    public String content;
    @SerializedName("type")
    public int type;
    @SerializedName("is_praise")
    public int praise;
    @SerializedName("sc_praise")
    public int praiseCount;
    @SerializedName("sc_time")
    public long time;
    @SerializedName("from_info")
    public CommentUserInfo fromInfo;
    @SerializedName("to_info")
    public CommentUserInfo toInfo;

    public CommentReply() {
    }

    public CommentReply(Parcel parcel) {
        this.commentId = parcel.readLong();
        this.toCommentId = parcel.readLong();
        this.content = parcel.readString();
        this.type = parcel.readInt();
        this.praise = parcel.readInt();
        this.praiseCount = parcel.readInt();
        this.time = parcel.readLong();
        this.fromInfo = (CommentUserInfo) parcel.readParcelable(CommentUserInfo.class.getClassLoader());
        this.toInfo = (CommentUserInfo) parcel.readParcelable(CommentUserInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(commentId);
        parcel.writeLong(toCommentId);
        parcel.writeString(content);
        parcel.writeInt(type);
        parcel.writeInt(praise);
        parcel.writeInt(praiseCount);
        parcel.writeLong(time);
        parcel.writeParcelable(fromInfo, flags);
        parcel.writeParcelable(toInfo, flags);
    }

    public static final Parcelable.Creator<CommentReply> CREATOR = new Parcelable.Creator<CommentReply>() {
        @Override
        public CommentReply createFromParcel(Parcel parcel) {
            return new CommentReply(parcel);
        }

        @Override
        public CommentReply[] newArray(int size) {
            return new CommentReply[size];
        }
    };
}
