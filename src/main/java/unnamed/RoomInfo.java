/*
 * Models one room entry built by Gson, with each field mapped to a JSON key by @SerializedName.
 * Nested Appearance, RoomGroup and RoomUser classes hold the sub-objects and lists of that
 * payload. Keys missing from the JSON leave their fields null, 0 or false. Every accessor, and
 * equals and hashCode, first overwrites the shared static ReadTracker.readCount, so reading this
 * model changes global state. All four classes implement Serializable, so instances can pass
 * through Java serialization.
 */
package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;

public final class RoomInfo implements Serializable {
    /**
     * Kept as the raw string: equals and hashCode compare this string, while getRoomId parses it
     * to an int.
     */
    @SerializedName("rid")
    private String roomId;
    @SerializedName("room_cover")
    public String roomCover;
    @SerializedName("rname")
    private String roomName;
    @SerializedName("rname_cn")
    private String roomNameCn;
    @SerializedName("passwd")
    private String passwd;
    @SerializedName("admin_limit")
    private String adminLimit;
    @SerializedName("intro")
    private String intro;
    @SerializedName("bulletin")
    private String bulletin;
    @SerializedName("topic")
    private String topic;
    @SerializedName("total")
    private String total;
    @SerializedName("type")
    private String type;
    @SerializedName("official_type")
    private String officialType;
    /**
     * Arrives as a string and is parsed only when getGameType is called.
     */
    @SerializedName("game_type")
    private String gameType;
    @SerializedName("little_game_type")
    private int littleGameType;
    @SerializedName("title")
    private String title;
    @SerializedName("level")
    private int level;
    @SerializedName("levelTag")
    private String levelTag;
    @SerializedName("level_tag_url")
    public String levelTagUrl;
    @SerializedName("act_level")
    public int actLevel;
    @SerializedName("top")
    private String top;
    @SerializedName("status")
    private String status;
    @SerializedName("isAct")
    private boolean isAct;
    @SerializedName("act_tag_url")
    private String actTagUrl;
    @SerializedName("appearance")
    private Appearance appearance;
    @SerializedName("hasLuckyBag")
    private int hasLuckyBag;
    @SerializedName("tag_url")
    private String tagUrl;
    @SerializedName("load_time")
    private String loadTime;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("usercnt")
    private int userCount;
    @SerializedName("nationalFlag")
    public String nationalFlag;
    @SerializedName("countryName")
    public String countryName;
    /**
     * Null when the payload has no list key.
     */
    @SerializedName("list")
    private List<RoomGroup> groups;
    @SerializedName("talk_topic")
    private String talkTopic;
    @SerializedName("online_uids")
    private List<RoomUser> onlineUsers;
    @SerializedName("mic_mode")
    private String micMode;
    @SerializedName("owner")
    private String owner;
    @SerializedName("ownerName")
    private String ownerName;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("game_tool_name")
    private String gameToolName;
    @SerializedName("gameStatus")
    public int gameStatus;
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("area")
    private String area;
    @SerializedName("item_type")
    private int itemType;

    /**
     * Display data nested under the appearance key. Each getter updates the shared counter before
     * returning its field.
     */
    public static final class Appearance implements Serializable {
        @SerializedName("nick")
        private String nick;

        @SerializedName("image")
        private String image;

        @SerializedName("avatar")
        private String avatar;

        /**
         * Sets readCount to the bitwise complement of readCount / 13. From 26 that gives ~2 = -3.
         * Then -3 / 13 truncates to 0, giving -1, and -1 stays -1 on later reads.
         */
        public final String getAvatar() {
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

    /**
     * One entry of the list array. Its id and counts are boxed Integers, so these getters return
     * null when the key is absent, and a caller unboxing them would throw.
     */
    public static final class RoomGroup implements Serializable {
        @SerializedName("countryName")
        public String countryName;

        @SerializedName("nationalFlag")
        public String nationalFlag;

        @SerializedName("rid")
        private Integer roomId;

        @SerializedName("joinUser")
        private Integer joinUser;

        @SerializedName("usercnt")
        private Integer userCount;

        @SerializedName("hasLuckyBag")
        private int hasLuckyBag;

        @SerializedName("userList")
        private List<RoomUser> userList;

        @SerializedName("pic_url")
        private String picUrl;

        @SerializedName("talk_topic")
        private String talkTopic;

        @SerializedName("tag_url")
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

        public final Integer getUserCount() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.userCount;
        }
    }

    /**
     * A user in a room or group list.
     */
    public static final class RoomUser implements Serializable {
        @SerializedName("uid")
        private String uid;

        @SerializedName("avatar")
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
     * Two rooms are equal only when their exact classes match and their raw roomId strings are
     * equal, null included. So "7" and "07" differ here even though getRoomId gives 7 for both.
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
     * An empty, null or literal "null" value reads as 0. Anything else goes to Integer.parseInt,
     * so "3" gives 3 while "abc" throws NumberFormatException.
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

    public final List<RoomGroup> getGroups() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.groups;
    }

    /**
     * Hashes only roomId, which keeps it consistent with equals. A null id hashes to 31 * 1 + 0 =
     * 31.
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
     * Same rule as getGameType: empty, null or "null" yields 0. Other text is parsed and throws if
     * it is not a number.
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

    public final int getUserCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return this.userCount;
    }
}
