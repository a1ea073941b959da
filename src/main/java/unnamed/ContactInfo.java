package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user row of a contact list: who it is, the levels and worn items the badge shows, and the
 * follow and like counts.
 */
public final class ContactInfo {
    @SerializedName("uid")
    public int uid;
    @SerializedName("remark")
    public String remark;
    @SerializedName("avatar")
    public String avatarUrl;
    @SerializedName("nick")
    public String nickname;
    @SerializedName("vipLv")
    public int vipLevel;
    @SerializedName("charmLv")
    public int charmLevel;
    @SerializedName("wealthLv")
    public int wealthLevel;
    @SerializedName("wear_items")
    public List wearItems;
    @SerializedName("follow_count")
    private int followCount;
    @SerializedName("like_count")
    private long likeCount;

    public final int getFollowCount() {
        return followCount;
    }

    public final long getLikeCount() {
        return likeCount;
    }
}
