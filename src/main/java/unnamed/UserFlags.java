/*
 * Serializable holder of five boolean user flags, each filled by Gson from the "is"-prefixed JSON
 * key named in its @SerializedName; a key absent from the JSON leaves its field false.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class UserFlags implements Serializable {

    @SerializedName(value="isVideoOrderUser")
    public boolean videoOrderUser;

    @SerializedName(value="isAnchor")
    public boolean anchor;

    @SerializedName(value="isBD")
    public boolean bdUser;

    @SerializedName(value="isVideoChatUser")
    public boolean videoChatUser;

    @SerializedName(value="isCoinsMerchant")
    public boolean coinsMerchant;

}
