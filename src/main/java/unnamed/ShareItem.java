package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * A room activity shared into a moment or a chat card (RoomAct.getActInfoById): its cover, title,
 * time span, text and reward, the members who joined, its state and the viewer's subscription.
 */
public final class ShareItem {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public int status;
    @SerializedName("cover")
    public String cover;
    @SerializedName("title")
    public String title;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("content")
    public String content;
    @SerializedName("reward")
    public String reward;
    @SerializedName("location")
    public String location;
    @SerializedName("join_count")
    public int joinCount;
    @SerializedName("members")
    public List<Image> members;
    @SerializedName("closed")
    public boolean closed;
    @SerializedName("relation")
    public int relation;

    /** One member who joined: the avatar shown in the card's row. */
    public static final class Image {
        @SerializedName("avatar")
        public String avatar;

        public String getUrl() {
            return avatar;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return cover;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getStartDate() {
        return startTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndDate() {
        return endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getInfo() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public String getReward() {
        return reward;
    }

    public String getLocation() {
        return location;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getCount() {
        return joinCount;
    }

    public List<Image> getImages() {
        return members;
    }

    public List<Image> getMembers() {
        return members;
    }

    public boolean isClosed() {
        return closed;
    }

    /** 1 once the viewer has subscribed; 2 and above are the states a chat card keeps as they are. */
    public int getRelation() {
        return relation;
    }

    public boolean isSubscribed() {
        return relation == 1;
    }

    public boolean isFollowed() {
        return relation == 1;
    }
}
