/*
 * Serializable user record mapped from JSON by Gson, each field bound to the key in its
 * @SerializedName.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class UserInfo5 implements Serializable {

    /**
     * The class has a no-argument constructor, so Gson runs this initializer and type stays -1
     * when the key is absent.
     */
    @SerializedName("type")
    public int type = -1;

	/** 用户ID */
    @SerializedName("uid")
    public int userId;

    @SerializedName("star")
    public String star;

    @SerializedName("nick")
    public String nickname;

    @SerializedName("avatar")
    public String avatarUrl;

    @SerializedName("symbol")
    public int symbol;

    /** 个性签名 */
    @SerializedName("sign")
    public String signature;

    /** 房间状态 */
    @SerializedName("in_room")
    public int inRoom;

    @SerializedName("relation")
    public int relation;

    /**
     * The "online" key holds an array of integers, not a single flag.
     */
    @SerializedName("online")
    public int[] onlineIds;

    /** 标识 */
    @SerializedName("tag")
    public String tag;

    /** 是否被禁言 */
    @SerializedName("isBanned")
    public int banned;

    /** CP名 */
    @SerializedName("cp_name")
    public String cpName;

    /**
     * value and value_all are kept as strings, whatever their JSON content.
     */
    @SerializedName("value")
    public String value;

    @SerializedName("value_all")
    public String valueAll;

    @SerializedName("total")
    public int total;
}
