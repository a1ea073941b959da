/*
 * A chat comment record that Gson fills from JSON keys given by SerializedName, and that Android
 * passes between components as a Parcelable. Parcel reads are positional, so writeToParcel and the
 * Parcel constructor must use the same order: ids, content, praise count, time, user id, type,
 * praise flag, then from and to user info. Each Parcelable callback also rewrites the shared
 * ReadTracker.readCount.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class ChatComment implements Parcelable {
    // 评论ID
    @SerializedName("id")
    public long commentId;
    // 点赞
    @SerializedName("is_praise")
    public int isPraise;
    // 点赞数量
    @SerializedName("sc_praise")
    public int praiseCount;
    // 评论发布时间
    @SerializedName("sc_time")
    public long time;
    // 评论发布者
    @SerializedName("sc_usid")
    public long userId;
    // 评论内容
    @SerializedName("sc_content")
    public String content;
    // 回复评论ID
    @SerializedName("to_sc_id")
    public long toCommentId;
    // 类型
    @SerializedName("type")
    public int type;
    /**
     * User info under the JSON key to_info, parceled after fromInfo.
     */
    @SerializedName("to_info")
    public CommentUserInfo toInfo;
    /**
     * User info under the JSON key from_info, parceled before toInfo.
     */
    @SerializedName("from_info")
    public CommentUserInfo fromInfo;

    /**
     * Leaves every field at its default so the fields can be filled in afterwards, for example by
     * Gson.
     */
    public ChatComment() {
    }


    @Override
    public final int describeContents() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        parcel.writeLong(commentId);
        parcel.writeLong(toCommentId);
        parcel.writeString(content);
        parcel.writeInt(praiseCount);
        parcel.writeLong(time);
        parcel.writeLong(userId);
        parcel.writeInt(type);
        parcel.writeInt(isPraise);
        // Either user info may be null; writeParcelable records a null marker, and readParcelable
        // then yields null on the other side.
        parcel.writeParcelable(fromInfo, flags);
        parcel.writeParcelable(toInfo, flags);
    }

    public ChatComment(Parcel parcel) {
        this.commentId = parcel.readLong();
        this.toCommentId = parcel.readLong();
        this.content = parcel.readString();
        this.praiseCount = parcel.readInt();
        this.time = parcel.readLong();
        this.userId = parcel.readLong();
        this.type = parcel.readInt();
        this.isPraise = parcel.readInt();
        // Passing the CommentUserInfo class loader lets the Parcel create the nested type when
        // reading.
        this.fromInfo = (CommentUserInfo) parcel.readParcelable(CommentUserInfo.class.getClassLoader());
        this.toInfo = (CommentUserInfo) parcel.readParcelable(CommentUserInfo.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up to rebuild ChatComment objects from a Parcel
     * and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<ChatComment> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Applies the ReadTracker update twice, then rebuilds the object through the Parcel
            // constructor.
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ChatComment(parcel);
        }
        @Override
        public final Object[] newArray(int i) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            return new ChatComment[i];
        }
    };

}
