package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.common.ReadTracker;

/**
 * Room record filled from keyed data. Equality and hashing use roomId alone.
 */
public final class RoomInfo implements Serializable {
    @gv4("rid")
    private String roomId;
    @gv4("room_cover")
    public String roomCover;
    @gv4("rname")
    private String roomName;
    @gv4("rname_cn")
    private String roomNameCn;
    @gv4("passwd")
    private String passwd;
    @gv4("admin_limit")
    private String adminLimit;
    @gv4("intro")
    private String intro;
    @gv4("bulletin")
    private String bulletin;
    @gv4("topic")
    private String topic;
    @gv4("total")
    private String total;
    @gv4("type")
    private String type;
    @gv4("official_type")
    private String officialType;
    @gv4("game_type")
    private String gameType;
    @gv4("little_game_type")
    private int littleGameType;
    @gv4("title")
    private String title;
    @gv4("level")
    private int level;
    @gv4("levelTag")
    private String levelTag;
    @gv4("level_tag_url")
    public String levelTagUrl;
    @gv4("act_level")
    public int actLevel;
    @gv4("top")
    private String top;
    @gv4("status")
    private String status;
    @gv4("isAct")
    private boolean isAct;
    @gv4("act_tag_url")
    private String actTagUrl;
    @gv4("appearance")
    private Appearance appearance;
    @gv4("hasLuckyBag")
    private int hasLuckyBag;
    @gv4("tag_url")
    private String tagUrl;
    @gv4("load_time")
    private String loadTime;
    @gv4("update_time")
    private String updateTime;
    @gv4("create_time")
    private String createTime;
    @gv4("usercnt")
    private int userCount;
    @gv4("nationalFlag")
    public String nationalFlag;
    @gv4("countryName")
    public String countryName;
    @gv4("list")
    private List<RoomGroup> groups;
    @gv4("talk_topic")
    private String talkTopic;
    @gv4("online_uids")
    private List<RoomUser> onlineUsers;
    @gv4("mic_mode")
    private String micMode;
    @gv4("owner")
    private String owner;
    @gv4("ownerName")
    private String ownerName;
    @gv4("avatar")
    private String avatar;
    @gv4("game_tool_name")
    private String gameToolName;
    @gv4("gameStatus")
    public int gameStatus;
    @gv4("pic_url")
    private String picUrl;
    @gv4("area")
    private String area;
    @gv4("item_type")
    private int itemType;

    /**
     * The nested types are Serializable too, as Java serialization of a RoomInfo requires for any
     * non-null value in these fields.
     */
    public static final class Appearance implements Serializable {
        @gv4("nick")
        private String nick;

        @gv4("image")
        private String image;

        @gv4("avatar")
        private String avatar;

        public final String getAvatar() {
            // Each accessor here, including equals and hashCode, first sets ReadTracker.readCount
            // to the bitwise NOT of its value divided by 13. For example, 130 becomes ~10 = -11.
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }

        public final String getImage() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.image;
        }

        public final String getNick() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.nick;
        }
    }

    public static final class RoomGroup implements Serializable {
        @gv4("countryName")
        public String countryName;

        @gv4("nationalFlag")
        public String nationalFlag;

        /**
         * Boxed fields like this one stay null when never assigned, unlike the int fields of
         * RoomInfo, which default to 0.
         */
        @gv4("rid")
        private Integer roomId;

        @gv4("joinUser")
        private Integer joinUser;

        @gv4("usercnt")
        private Integer userCount;

        @gv4("hasLuckyBag")
        private int hasLuckyBag;

        @gv4("userList")
        private List<RoomUser> userList;

        @gv4("pic_url")
        private String picUrl;

        @gv4("talk_topic")
        private String talkTopic;

        @gv4("tag_url")
        private String tagUrl;

        public final int getHasLuckyBag() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.hasLuckyBag;
        }

        public final Integer getJoinUser() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.joinUser;
        }

        public final String getPicUrl() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.picUrl;
        }

        public final String getTagUrl() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.tagUrl;
        }

        public final List<RoomUser> getUserList() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.userList;
        }

        /**
         * Returns an Integer, so a caller unboxing a null count gets a NullPointerException.
         */
        public final Integer getUserCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.userCount;
        }
    }

    public static final class RoomUser implements Serializable {
        @gv4("uid")
        private String uid;

        @gv4("avatar")
        private String avatar;

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }
    }

    public final boolean isAct() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.isAct;
    }

    public final String getActTagUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.actTagUrl;
    }

    public final Appearance getAppearance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.appearance;
    }

    public final String getAvatar() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.avatar;
    }

    public final String getGameToolName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.gameToolName;
    }

    /**
     * roomId is compared as text, so "07" and "7" are different rooms even though getRoomId
     * returns 7 for both. Two rooms with a null roomId are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (obj == null || RoomInfo.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.roomId, ((RoomInfo) obj).roomId);
    }

    /**
     * Empty, null or the literal text "null" gives 0. Any other non-numeric text throws
     * NumberFormatException.
     */
    public final int getGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(this.gameType) || this.gameType.equals("null")) {
            return 0;
        }
        return Integer.parseInt(this.gameType);
    }

    public final int getHasLuckyBag() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.hasLuckyBag;
    }

    /**
     * Returns the list itself, so changes made through it show up in this room. It may be null.
     */
    public final List<RoomGroup> getGroups() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.groups;
    }

    /**
     * Kept in step with equals. A null roomId hashes to 31.
     */
    @Override
    public final int hashCode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return Objects.hash(this.roomId);
    }

    public final int getLittleGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.littleGameType;
    }

    public final List<RoomUser> getOnlineUsers() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.onlineUsers;
    }

    public final String getOwnerName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.ownerName;
    }

    public final String getPicUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.picUrl;
    }

    /**
     * Same rules as getGameType. Empty, null or "null" gives 0, while non-numeric ids or ids
     * beyond int range throw NumberFormatException.
     */
    public final int getRoomId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(this.roomId) || this.roomId.equals("null")) {
            return 0;
        }
        return Integer.parseInt(this.roomId);
    }

    public final String getRoomName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.roomName;
    }

    public final String getTagUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.tagUrl;
    }

    public final String getTalkTopic() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.talkTopic;
    }

    /**
     * int field, so it reads 0 when never assigned.
     */
    public final int getUserCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.userCount;
    }
}
