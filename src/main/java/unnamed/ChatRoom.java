/*
 * Gson-mapped room record. Each @SerializedName binds a JSON key to a field, and unannotated
 * fields map under their own names. Most accessors between getUserCount and getType, and
 * LevelInfo.getLevel, first overwrite the static ReadTracker.readCount with ~(readCount / 13); for
 * example, 26 becomes ~2, which is -3. The getters from getSwitchState to getPinned, reset, getId,
 * Owner.getCount and the methods from getRoomType onward leave it alone. Several numbers arrive as
 * strings and are parsed on each read. Several differently named methods share one field, so a
 * write through one name shows through the others.
 */
package unnamed;

import android.text.TextUtils;

import app.anim.AnimPlayer;
import app.bottle.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import app.common.ReadTracker;
import com.google.gson.annotations.SerializedName;
import androidx.core.util.Pair;

public class ChatRoom implements Serializable {

    @SerializedName("admin_limit")
    private String adminLimit;
    @SerializedName("applyCount")
    public int applyCount;
    @SerializedName("area")
    private String area;
    /**
     * The "" default survives only when the key is absent from the JSON; an explicit JSON null
     * still stores null, because Gson writes nulls into non-primitive fields.
     */
    @SerializedName("bulletin")
    private String bulletin = "";
    @SerializedName("clientSvgaDynamics")
    private Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> clientSvgaDynamics;
    @SerializedName("collect")
    private String collect;
    @SerializedName("countryName")
    public String countryName;
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("dayRank")
    private int dayRank;
    @SerializedName("ktv_admin_control")
    private int ktvAdminControl;
    @SerializedName("ktv_mic_model")
    private int ktvMicModel;
    @SerializedName("game_tool_id")
    private int gameToolId;
    @SerializedName("game_type")
    private String gameType;
    @SerializedName("intro")
    private String intro;
    @SerializedName("levelInfo")
    private LevelInfo levelInfo;
    @SerializedName("little_game_type")
    private int littleGameType;
    @SerializedName("load_time")
    private String loadTime;
    @SerializedName("mic_mode")
    private int micMode;
    @SerializedName("monthRank")
    private int monthRank;
    @SerializedName("needPasswd")
    private String needPasswd;
    /**
     * Kept as text; getRoomId, getId and getDisplayId all parse it to an int.
     */
    @SerializedName("rid")
    private String roomId;
    /**
     * Shared by getRoomName, getName and getDisplayName, and written by setRoomName, setName and
     * setDisplayName.
     */
    @SerializedName("rname")
    private String roomName;
    @SerializedName("rname_cn")
    private String rnameCn;
    @SerializedName("owner")
    private String owner;
    /**
     * Has the same "" default rule as bulletin.
     */
    @SerializedName("passwd")
    private String passwd = "";
    @SerializedName("nationalFlag")
    public String nationalFlag;
    @SerializedName("online_uids")
    private List<RoomInfo.RoomUser> onlineUids;
    @SerializedName("tag_url")
    private String tagUrl;
    @SerializedName("frameUrl")
    public String frameUrl;
    @SerializedName("popularity")
    private String popularity;
    /**
     * Also read and written through getCoverUrl and setCoverUrl.
     */
    @SerializedName("pic_url")
    private String picUrl;
    @SerializedName("role")
    private String role;
    @SerializedName("status")
    private int status;
    @SerializedName("talk_topic")
    private String talkTopic;
    @SerializedName("themeUrl")
    private String themeUrl;
    @SerializedName("themeName")
    private String themeName;
    @SerializedName("total")
    private String total;
    @SerializedName("type")
    private String type;
    @SerializedName("update_time")
    private String updateTime;
    /**
     * Stored as text; setUserCount writes the decimal form and getUserCount parses it back.
     */
    @SerializedName("usercnt")
    private String userCount;
    @SerializedName("official_type")
    private String officialType;
    @SerializedName("vipMedalInfo")
    public Vip vipMedalInfo;
    @SerializedName("weekRank")
    private int weekRank;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("system")
    private String system;
    @SerializedName("vipUserCount")
    public int vipUserCount;
    @SerializedName("zhuma")
    private int zhuma;
    @SerializedName("topic")
    private String topic;

    private String roomType;
    private String notice;
    private String background;
    private int category;
    private String hotValue;
    private int onlineCount;

    // The music room's info page (room.getRoomInfo): title, switch, key, owner block, member
    // count, level progress, signature, avatar and whether the user follows the room.
    @SerializedName("title")
    public String title;
    /**
     * switch is a Java keyword, so the field cannot use that name; getSwitchState reads it.
     */
    @SerializedName("switch")
    private int switchState;
    @SerializedName("room_key")
    private String roomKey;
    @SerializedName("owner_info")
    private Owner ownerInfo;
    @SerializedName("member_count")
    public int memberCount;
    @SerializedName("progress")
    public int progress;
    @SerializedName("signature")
    private String signature;
    @SerializedName("avatar")
    private String avatarUrl;
    @SerializedName("pinned")
    private int pinned;

    public final int getSwitchState() {
        return switchState;
    }

    public final String getRoomKey() {
        return roomKey;
    }

    public final Owner getOwnerInfo() {
        return ownerInfo;
    }

    public final String getSignature() {
        return signature;
    }

    public final String getAvatarUrl() {
        return avatarUrl;
    }

    public final int getPinned() {
        return pinned;
    }

    /** The owner block of the room info: the owner's level (count) and avatar. */
    public static final class Owner implements Serializable {
        @SerializedName("count")
        private int count;
        @SerializedName("avatar")
        public String avatarUrl;

        public final int getCount() {
            return count;
        }
    }

    /**
     * Empty, null or the text "null" count as 0. Any other value goes through Long.parseLong and
     * then a narrowing cast, so "4294967297" yields 1 and non-numeric text throws
     * NumberFormatException.
     */
    public final int getUserCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (int) (TextUtils.isEmpty(userCount) || userCount.equals("null") ? 0 : Long.parseLong(userCount));
    }

    public final void setBulletin(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        bulletin = str;
    }

    public final void setClientSvgaDynamics(Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> pair3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        clientSvgaDynamics = pair3;
    }

    /** Drops the decoded entrance-animation pieces once a screen has read the room (read from RoomDetailFragment's use). */
    public final void reset() {
        clientSvgaDynamics = null;
    }

    public final void setCollect(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        collect = str;
    }

    public final void setDayRank(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dayRank = i;
    }

    public final void setGameToolId(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        gameToolId = i;
    }

    public final void setGameType(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        gameType = str;
    }

    public final void setIntro(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        intro = str;
    }

    public final void setKtvAdminControl(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ktvAdminControl = i;
    }

    public final void setKtvMicModel(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ktvMicModel = i;
    }

    public final void setLevelInfo(LevelInfo levelInfo) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.levelInfo = levelInfo;
    }

    public final void setLittleGameType(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        littleGameType = i;
    }

    public final void setMicMode(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        micMode = i;
    }

    public final void setMonthRank(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        monthRank = i;
    }

    public final void setNeedPasswd(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        needPasswd = str;
    }

    public final void setOwner(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        owner = str;
    }

    public final void setPasswd(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        passwd = str;
    }

    public final void setPicUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        picUrl = str;
    }

    public final void setRid(String rid) { setRoomId(rid); }

    public final void setRoomId(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomId = str;
    }

    public final void setRoomName(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        roomName = str;
    }

    public final void setTalkTopic(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        talkTopic = str;
    }

    public final void setThemeName(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        themeName = str;
    }

    public final void setThemeUrl(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        themeUrl = str;
    }

    public final void setTotal(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        total = str;
    }

    public final void setType(String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        type = str;
    }

    /**
     * Stores the decimal text, so 42 becomes "42", which getUserCount parses back to 42.
     */
    public final void setUserCount(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        userCount = "" + i;
    }

    public final String getBulletin() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return bulletin;
    }

    public final void setWeekRank(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        weekRank = i;
    }

    public final Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> getClientSvgaDynamics() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return clientSvgaDynamics;
    }

    public final void setZhuma(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        zhuma = i;
    }

    /**
     * Uses the same empty/"null" rule as getUserCount but parses with Integer.parseInt, so a value
     * above Integer.MAX_VALUE throws instead of wrapping.
     */
    public final int getCollectCount() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(collect) || collect.equals("null") ? 0 : Integer.parseInt(collect);
    }
    /**
     * Returns the parsed collect count, not a separate field.
     */
    public final int getFollowStatus() { return getCollectCount(); }

    public final int getDayRank() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return dayRank;
    }

    public final int getGameToolId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return gameToolId;
    }

    /**
     * Parses gameType as an int, with the same empty/"null" rule and the same exception on
     * non-numeric text.
     */
    public final int getGameTypeId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(gameType) || gameType.equals("null") ? 0 : Integer.parseInt(gameType);
    }

    public final String getIntro() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return intro;
    }

    public final int getKtvAdminControl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ktvAdminControl;
    }

    public final int getKtvMicModel() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return ktvMicModel;
    }

    public final LevelInfo getLevelInfo() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return levelInfo;
    }

    public final int getLittleGameType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return littleGameType;
    }

    public final int getMicMode() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return micMode;
    }

    public final String getNeedPasswd() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return needPasswd;
    }
    /**
     * Returns needPasswd unchanged, still as a String.
     */
    public final String getMarkFlag() { return getNeedPasswd(); }

    /**
     * Parses owner through StringUtils.parseIntOrZero, whereas getOwner returns the raw text with
     * "0" substituted for empty, null or "null".
     */
    public final int getOwnerId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return StringUtils.parseIntOrZero(owner);
    }

    public final String getPasswd() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return passwd;
    }

    public final String getPicUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return picUrl;
    }

    public final String getPopularity() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return popularity;
    }

    /**
     * Parses roomId through StringUtils.parseIntOrZero. getId and getDisplayId reach the same
     * field, and getDisplayId does so without touching ReadTracker.
     */
    public final int getRoomId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return StringUtils.parseIntOrZero(roomId);
    }

    /** The room panel's, online list's and apply list's name of getRoomId. */
    public final int getId() {
        return getRoomId();
    }

    public final String getRoomName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return roomName;
    }

    /**
     * Applies getCollectCount's parse rule to role.
     */
    public final int getRoleId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(role) || role.equals("null") ? 0 : Integer.parseInt(role);
    }

    public final int getStatus() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return status;
    }

    public final String getTagUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return tagUrl;
    }

    public final String getBadgeUrl() { return getTagUrl(); }

    public final String getTalkTopic() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return talkTopic;
    }

    public final String getThemeUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return themeUrl;
    }

    /**
     * Empty, null or "null" all give the string "0", so this getter never returns null.
     */
    public final String getOwner() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(owner) || owner.equals("null") ? "0" : owner;
    }

    /**
     * Unlike getOwner, only empty or null map to "0"; the text "null" is returned as it is.
     */
    public final String getType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return TextUtils.isEmpty(type) ? "0" : type;
    }

    /**
     * Returns getRoomType's parsed value.
     */
    public final int getRoomMode() { return getRoomType(); }

    /**
     * Parses the unannotated roomType field, which is filled either by Gson under the key roomType
     * or by setRoomType.
     */
    public final int getRoomType() {
        return StringUtils.parseIntOrZero(roomType);
    }

    public final void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    /**
     * Reads the same roomName as getRoomName, without the ReadTracker update.
     */
    public final String getName() {
        return roomName;
    }

    public final void setName(String name) {
        this.roomName = name;
    }

    /**
     * Reads notice; bulletin is a separate field with its own accessors.
     */
    public final String getAnnouncement() { return getNotice(); }

    public final String getNotice() {
        return notice;
    }

    public final void setNotice(String notice) {
        this.notice = notice;
    }

    public final String getBackground() {
        return background;
    }

    public final void setBackground(String background) {
        this.background = background;
    }

    public final int getCategory() {
        return category;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    /**
     * hotValue is kept as text and parsed on every read.
     */
    public final int getHotValue() {
        return StringUtils.parseIntOrZero(hotValue);
    }

    public final void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public final void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public final String getDisplayName() {
        return roomName;
    }

    /**
     * Writes roomName, so getName, getRoomName and getDisplayName all return the new value.
     */
    public final void setDisplayName(String displayName) {
        this.roomName = displayName;
    }

    public final String getCoverUrl() {
        return picUrl;
    }

    /**
     * Writes picUrl, the field behind getPicUrl.
     */
    public final void setCoverUrl(String coverUrl) {
        this.picUrl = coverUrl;
    }

    /**
     * Parses roomId the same way getRoomId does, but without the ReadTracker side effect.
     */
    public final int getDisplayId() {
        return StringUtils.parseIntOrZero(roomId);
    }

    public final String getTotal() {
        // as getType: RoomStore parses it as a number
        return TextUtils.isEmpty(total) ? "0" : total;
    }

    /**
     * topic is separate from talkTopic and topicName, each bound to its own JSON key.
     */
    public final String getTopic() {
        return topic;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only level has a getter; medal is public, and need and progress (key "jindu") have no
     * accessor in this class.
     */
    public static final class LevelInfo implements Serializable {
        @SerializedName("level")
        private int level;
        @SerializedName("medal")
        public String medal;
        @SerializedName("need")
        private int need;
        @SerializedName("jindu")
        private float progress;

        public final int getLevel() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return level;
        }

    }

    /**
     * Its single public field has no annotation, so Gson maps it from the key "content".
     */
    public static final class Greeting implements Serializable {
        public String content;
    }

    /** Version B's name of getClientSvgaDynamics: the dynamic images and texts of the room's background. */
    public final Pair<HashMap<String, AnimPlayer.ImageInfo>, HashMap<String, AnimPlayer.TextInfo>> getBackgroundParams() {
        return getClientSvgaDynamics();
    }
}
