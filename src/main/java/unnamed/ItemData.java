package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Version B's feed item: a moment as the server sends it (the program's SongRoomInfo reads the same fields), under
 * B's names. Its comment list and like tag are B's own (SongRoomInfo's getComments and getLike are counts), so it is
 * no SongRoomInfo; moment() gives the program's form of it for the program's cards and pages.
 */
public class ItemData {
    @SerializedName("usid")
    public int id;
    @SerializedName("uid")
    public int uid;
    @SerializedName("nick")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatar_frame")
    public String avatarFrame;
    @SerializedName("sex")
    public int gender;
    @SerializedName("age")
    public int age;
    @SerializedName("zone")
    public String label;
    @SerializedName("desc")
    public String content;
    @SerializedName("photo")
    public ArrayList<String> photos;
    @SerializedName("img_url")
    public String coverUrl;
    @SerializedName("us_addtime")
    public long timestamp;
    @SerializedName("type")
    public int type;
    @SerializedName("rid")
    public int roomId;
    @SerializedName("online")
    public int[] states;
    @SerializedName("likes")
    public int likeCount;
    @SerializedName("like_flag")
    public int likeState;
    @SerializedName("comments")
    public int commentTotal;
    @SerializedName("is_subcribe")
    public int followState;
    public List<Comment> commentList;
    public Like like;
    public int displayMode;
    public boolean placeholder;
    public int emptyState;
    public int nameStyle;
    public String subtitle;
    public String shareUrl;
    public String image;

    /** A comment's author shown in the item's strip of commenters. */
    public static class Comment {
        public String avatar;
    }

    /** The tag shown over the item's photos. */
    public static class Like {
        public String text;
    }

    /** The program's form of this moment (same fields, as the server sent them). */
    public SongRoomInfo moment() {
        return (SongRoomInfo) JsonUtils.parseJsonClass(SongRoomInfo.class, JsonUtils.toJsonSafe(this));
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getUserId() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarUrl() {
        return avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImage() {
        return image;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getRoomId() {
        return roomId;
    }

    public int[] getStates() {
        return states;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLiked(int likeState) {
        this.likeState = likeState;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public int getReplyCount() {
        return commentTotal;
    }

    public List<Comment> getComments() {
        return commentList;
    }

    public Like getLike() {
        return like;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }
}
