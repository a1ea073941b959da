package unnamed;

import java.io.Serializable;

/**
 * Serializable, so field changes alter the serialized form.
 */
public final class UserInfo5 implements Serializable {

    /**
     * Starts at -1, unlike the other ints, which start at 0.
     */
    @JsonField("type")
    public int type = -1;

	/** 用户ID */
    @JsonField("uid")
    public int userId;

    @JsonField("star")
    public String star;

    @JsonField("nick")
    public String nickname;

    @JsonField("avatar")
    public String avatarUrl;

    @JsonField("symbol")
    public int symbol;

    /** 个性签名 */
    @JsonField("sign")
    public String signature;

    /** 房间状态 */
    @JsonField("in_room")
    public int inRoom;

    @JsonField("relation")
    public int relation;

    /**
     * The JSON key online maps to an int array.
     */
    @JsonField("online")
    public int[] onlineIds;

    /** 标识 */
    @JsonField("tag")
    public String tag;

    /** 是否被禁言 */
    @JsonField("isBanned")
    public int banned;

    /** CP名 */
    @JsonField("cp_name")
    public String cpName;

    @JsonField("value")
    public String value;

    @JsonField("value_all")
    public String valueAll;

    @JsonField("total")
    public int total;
}
