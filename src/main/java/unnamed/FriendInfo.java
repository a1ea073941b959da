package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the user's friend list (user.getFriendList); entries in state 1 are not shown.
 */
public class FriendInfo {
    @SerializedName("uid")
    public int uid;

    @SerializedName("nick")
    public String nick;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("state")
    public int state;
}
