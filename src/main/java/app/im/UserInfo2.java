package app.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.common.ReadTracker;

import unnamed.JsonName;
import unnamed.JsonUtils;
import unnamed.TimeFormatter;
import unnamed.UrlConfig;

/**
 * Profile of one user, filled by fromJson from a server JSON object. Many numeric values are kept
 * as strings and turned into ints by the getters below. Those getters read the text "null" as 0.
 */
public class UserInfo2 implements Serializable {
    @JsonName("uid")
    public String uid;

    @JsonName("vip_info")
    public VipInfo vipInfo;

    @JsonName("real_flag")
    public int realFlag;

    @JsonName("carFrame")
    public String carFrame;

    @JsonName("charmLv")
    public int charmLv;

    @JsonName("nationalFlag")
    public String nationalFlag;

    @JsonName("actTitles")
    public List<String> actTitles;

    @JsonName("whitelist")
    public int whitelist;

    @JsonName("sex")
    public String sex;

    @JsonName("audit_avatar")
    public int audit;

    @JsonName("nick")
    public String nick;

    @JsonName("sign")
    public String sign;

    @JsonName("avatar")
    public String avatar;

    @JsonName("birthday")
    public String birthday;

    @JsonName("identity")
    public String identity;

    @JsonName("fansNum")
    public String fansNum;

    @JsonName("focusNum")
    public String focusNum;

    @JsonName("beans")
    public String beans;

    @JsonName("songs")
    public String songs;

    @JsonName("likes")
    public String likes;

    @JsonName("perfect")
    public String perfect;

    @JsonName("photos")
    public String photos;

    @JsonName("isBlack")
    public boolean black;

    @JsonName("listen")
    public String listen;

    @JsonName("distance")
    public String distance;

    @JsonName("medal")
    public List<String> medals;

    @JsonName("age")
    public String age;

    @JsonName("friend")
    public String friend;

    @JsonName("family")
    public FamilyInfo family;

    @JsonName("cp_info")
    public CpInfo cpInfo;

    @JsonName("usong_has_update")
    public boolean usongHasUpdate;

    @JsonName("singerScore")
    public String singerScore;

    @JsonName("lock")
    public boolean lock;

    @JsonName("levelName")
    public String levelName;

    @JsonName("singerRank")
    public int singerRank;


    @JsonName("guild")
    public GuildInfo guild;

    @JsonName("roomType")
    private String roomType;

    /**
     * -1 is the default when the JSON has no "pos" key.
     */
    @JsonName("pos")
    private int pos = -1;

    /**
     * 10 is the default when the JSON has no "role" key.
     */
    @JsonName("role")
    private int role = 10;

    @JsonName("medalRes")
    public List<String> medalRes;

    @JsonName("charm")
    public String charm;

    @JsonName("level")
    public String level;

    @JsonName("rid")
    public String roomId;

    @JsonName("tag")
    public String tag;

    @JsonName("zone")
    public String zone;

    /**
     * This default stays only when the JSON has no "constellation" key. If the key is present,
     * fromJson replaces the default even with an empty value.
     */
    @JsonName("constellation")
    public String constellation = UrlConfig.DEFAULT_CONSTELLATION;

    @JsonName("popular")
    private String popular;

    @JsonName("cost")
    public String cost;

    @JsonName("school")
    public String school;

    @JsonName("days")
    public String days;

    @JsonName("gifts")
    public String gifts;

    @JsonName("height")
    public String height;

    @JsonName("isEnthusiast")
    public boolean isEnthusiast;

    @JsonName("isRookie")
    public boolean isRookie;

    @JsonName("isBanned")
    public int isBanned;

    @JsonName("isPresident")
    public boolean isPresident;

    @JsonName("issub")
    public String issub;

    @JsonName("symbol")
    public int symbol;

    @JsonName("isAnchor")
    public boolean isAnchor;

    @JsonName("pretty_uid_info")
    public PrettyUidInfo prettyUidInfo;

    @JsonName("online")
    private int[] online;

    @JsonName("in_room")
    public int inRoom;

    @JsonName("avatarFrame")
    public String avatarFrame;

    @JsonName("isAdventureKing")
    public boolean isAdventureKing;

    /**
     * Copies only the keys that are present, so fields for absent keys keep their defaults. Any
     * exception inside the outer try is swallowed. If it happens before the object is created (for
     * example json is null), the method returns null. If it happens later, the method returns a
     * partly filled object, and every key after the failing one is skipped. Callers must handle
     * both cases.
     */
    public static UserInfo2 fromJson(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 userInfo = null;
        try {
            // A missing "uid" becomes "0", so getUid() returns 0 rather than failing on null.
            String uid = "0";
            if (json.has("uid")) {
                uid = json.optString("uid");
            }
            userInfo = new UserInfo2();
            userInfo.uid = uid;
            // Zone must be read before uinfo_extra. Otherwise the non-empty extra area could not
            // override it.
            if (json.has("zone")) {
                userInfo.zone = json.optString("zone");
            }
            if (json.has("chatBubble")) {
                userInfo.chatBubble = json.optString("chatBubble");
            }
            if (json.has("uinfo_extra")) {
                // getJSONObject throws if the value is not an object, and that aborts all
                // remaining fields.
                ExtraInfo extraInfo = (ExtraInfo) JsonUtils.parseJsonClass(ExtraInfo.class, json.getJSONObject("uinfo_extra").toString());
                userInfo.extraInfo = extraInfo;
                // the area from the extra info overrides the zone
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.area)) {
                    userInfo.zone = userInfo.extraInfo.area;
                }
            }
            if (json.has("pretty_uid_info")) {
                userInfo.prettyUidInfo = (PrettyUidInfo) JsonUtils.parseJsonClass(PrettyUidInfo.class, json.getJSONObject("pretty_uid_info").toString());
            }
            if (json.has("vip_info")) {
                userInfo.vipInfo = (VipInfo) JsonUtils.parseJsonClass(VipInfo.class, json.getJSONObject("vip_info").toString());
            }
            if (json.has("view_me")) {
                userInfo.viewMe = (ViewCount) JsonUtils.parseJsonClass(ViewCount.class, json.getJSONObject("view_me").toString());
            }
            if (json.has("hidden_settings")) {
                // The JSON key here is "hidden_settings", while the field annotation says
                // "hiddenSettings". Both spellings are in use, so keep them apart.
                userInfo.hiddenSettings = (HiddenSettings) JsonUtils.parseJsonClass(HiddenSettings.class, json.getJSONObject("hidden_settings").toString());
            }
            if (json.has("noble_level")) {
                // Defaults to 0 when the value is not a number.
                userInfo.nobleLevel = json.optInt("noble_level", 0);
            }
            if (json.has("hasApplyGuild")) {
                userInfo.hasApplyGuild = json.optBoolean("hasApplyGuild");
            }
            if (json.has("real_flag")) {
                userInfo.realFlag = json.optInt("real_flag");
            }
            if (json.has("actTitles")) {
                // The list is created before the elements are read, so a bad array still leaves a
                // non-null list. The inner catch keeps any elements added before the failure. The
                // cast throws if an element is not a JSON string.
                userInfo.actTitles = new ArrayList<>();
                try {
                    JSONArray jsonArray = json.getJSONArray("actTitles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        userInfo.actTitles.add((String) jsonArray.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (json.has("isBanned")) {
                userInfo.isBanned = json.optInt("isBanned");
            }
            if (json.has("video2UNeedCoins")) {
                userInfo.video2UNeedCoins = json.optInt("video2UNeedCoins");
            }
            if (json.has("video2UNeedDefaultCoins")) {
                userInfo.video2UNeedDefaultCoins = json.optInt("video2UNeedDefaultCoins");
            }
            if (json.has("voice2UNeedCoins")) {
                userInfo.voice2UNeedCoins = json.optInt("voice2UNeedCoins");
            }
            if (json.has("im2UNeedCoins")) {
                userInfo.im2UNeedCoins = json.optInt("im2UNeedCoins");
            }
            if (json.has("voice2UNeedDefaultCoins")) {
                userInfo.voice2UNeedDefaultCoins = json.optInt("voice2UNeedDefaultCoins");
            }
            if (json.has("im2UNeedDefaultCoins")) {
                userInfo.im2UNeedDefaultCoins = json.optInt("im2UNeedDefaultCoins");
            }
            if (json.has("imReplyWordLimit")) {
                userInfo.imReplyWordLimit = json.optInt("imReplyWordLimit");
            }
            if (json.has("mobile")) {
                userInfo.mobile = json.optString("mobile");
            }
            if (json.has("isPresident")) {
                userInfo.isPresident = json.optBoolean("isPresident");
            }
            if (json.has("whitelist")) {
                userInfo.whitelist = json.optInt("whitelist");
            }
            if (json.has("isEnthusiast")) {
                userInfo.isEnthusiast = json.optBoolean("isEnthusiast");
            }
            if (json.has("isRookie")) {
                userInfo.isRookie = json.optBoolean("isRookie");
            }
            if (json.has("sex")) {
                userInfo.sex = json.optString("sex");
            }
            if (json.has("nick")) {
                userInfo.nick = json.optString("nick");
            }
            if (json.has("sign")) {
                userInfo.sign = json.optString("sign");
            }
            if (json.has("avatar")) {
                userInfo.avatar = json.optString("avatar");
            }
            if (json.has("birthday")) {
                userInfo.birthday = json.optString("birthday");
            }
            if (json.has("identity")) {
                userInfo.identity = json.optString("identity");
            }
            if (json.has("school")) {
                userInfo.school = json.optString("school");
            }
            if (json.has("height")) {
                userInfo.height = json.optString("height");
            }
            // The server key "fans" fills fansNum, not the "fansNum" named in the annotation.
            if (json.has("fans")) {
                userInfo.fansNum = json.optString("fans");
            }
            // The server key "subs" fills focusNum.
            if (json.has("subs")) {
                userInfo.focusNum = json.optString("subs");
            }
            if (json.has("likes")) {
                userInfo.likes = json.optString("likes");
            }
            if (json.has("songs")) {
                userInfo.songs = json.optString("songs");
            }
            if (json.has("perfect")) {
                userInfo.perfect = json.optString("perfect");
            }
            if (json.has("photos")) {
                userInfo.photos = json.optString("photos");
            }
            if (json.has("age")) {
                userInfo.age = json.optString("age");
            }
            if (json.has("listen")) {
                userInfo.listen = json.optString("listen");
            }
            if (json.has("distance")) {
                userInfo.distance = json.optString("distance");
            }
            if (json.has("avatar")) {
                userInfo.avatar = json.optString("avatar");
            }
            if (json.has("avatar")) {
                userInfo.avatar = json.optString("avatar");
            }
            if (json.has("friend")) {
                userInfo.friend = json.optString("friend");
            }
            if (json.has("lock")) {
                userInfo.lock = json.optBoolean("lock");
            }
            if (json.has("singerScore")) {
                userInfo.singerScore = json.optString("singerScore");
            }
            if (json.has("levelName")) {
                userInfo.levelName = json.optString("levelName");
            }
            if (json.has("singerRank")) {
                userInfo.singerRank = json.optInt("singerRank");
            }
            if (json.has("audit_avatar")) {
                userInfo.audit = json.optInt("audit_avatar");
            }
            if (json.has("voice_phone")) {
                userInfo.voicePhone = json.optInt("voice_phone");
            }
            if (json.has("video_phone")) {
                userInfo.videoPhone = json.optInt("video_phone");
            }
            if (json.has("usong_has_update")) {
                userInfo.usongHasUpdate = json.optBoolean("usong_has_update");
            }
            if (json.has("medal")) {
                // Unlike actTitles, getJSONArray is outside the inner try here. A "medal" value
                // that is not an array therefore ends the whole parse. The same holds for medalRes
                // below.
                JSONArray jsonArray = json.getJSONArray("medal");
                // Only a non-string element is caught, and earlier elements are kept.
                userInfo.medals = new ArrayList<>();
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        userInfo.medals.add((String) jsonArray.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (json.has("medalRes")) {
                JSONArray jsonArray = json.getJSONArray("medalRes");
                userInfo.medalRes = new ArrayList<>();
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        userInfo.medalRes.add((String) jsonArray.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (json.has("charm")) {
                userInfo.charm = json.optString("charm");
            }
            if (json.has("cost")) {
                userInfo.cost = json.optString("cost");
            }
            if (json.has("level")) {
                userInfo.level = json.optString("level");
            }
            if (json.has("rid")) {
                userInfo.roomId = json.optString("rid");
            }
            if (json.has("days")) {
                userInfo.days = json.optString("days");
            }
            if (json.has("role")) {
                userInfo.role = json.optInt("role");
            }
            if (json.has("roomType")) {
                userInfo.roomType = json.optString("roomType");
            }
            if (json.has("popular")) {
                userInfo.popular = json.optString("popular");
            }
            if (json.has("issub")) {
                userInfo.issub = json.optString("issub");
            }
            if (json.has("symbol")) {
                userInfo.symbol = json.optInt("symbol");
            }
            if (json.has("tag")) {
                userInfo.tag = json.optString("tag");
            }
            if (json.has("avatarFrame")) {
                userInfo.avatarFrame = json.optString("avatarFrame");
            }
            if (json.has("carFrame")) {
                userInfo.carFrame = json.optString("carFrame");
            }
            if (json.has("in_room")) {
                userInfo.inRoom = json.optInt("in_room");
            }
            if (json.has("isAdventureKing")) {
                userInfo.isAdventureKing = json.optBoolean("isAdventureKing");
            }
            if (json.has("cp_info")) {
                userInfo.cpInfo = (CpInfo) JsonUtils.parseJsonClass(CpInfo.class, json.getJSONObject("cp_info").toString());
            }
            if (json.has("constellation")) {
                userInfo.constellation = json.optString("constellation");
            }
            if (json.has("regtime")) {
                // getLong throws on a value that is not numeric, which aborts the rest.
                // isNewUser() treats this value as seconds.
                userInfo.regTime = json.getLong("regtime");
            }
            if (json.has("infoBgImg")) {
                // getString turns a JSON null into the text "null" instead of failing.
                userInfo.infoBgImg = json.getString("infoBgImg");
            }
            if (json.has("wealthLv")) {
                userInfo.wealthLv = json.optInt("wealthLv", 0);
            }
            if (json.has("wealthExp")) {
                userInfo.wealthExp = json.optInt("wealthExp", 0);
            }
            if (json.has("nextWealthLvExp")) {
                userInfo.nextWealthLvExp = json.optInt("nextWealthLvExp", 0);
            }
            if (json.has("family")) {
                // Only the three known family keys are copied. Absent ones stay 0 or null.
                JSONObject familyJson = json.getJSONObject("family");
                userInfo.family = new FamilyInfo();
                if (familyJson.has("family_id")) {
                    userInfo.family.familyId = familyJson.optInt("family_id");
                }
                if (familyJson.has("level")) {
                    userInfo.family.level = familyJson.optInt("level");
                }
                if (familyJson.has("tag")) {
                    userInfo.family.tag = familyJson.optString("tag");
                }
            }
            if (json.has("guild")) {
                userInfo.guild = new GuildInfo();
                JSONObject guildJson = json.getJSONObject("guild");
                // optString gives "" for a missing key, so both guild tags are never null once
                // "guild" is present.
                userInfo.guild.guildTagUrl = guildJson.optString("guildTagUrl");
                userInfo.guild.guildTag = guildJson.optString("guildTag");
            }
            if (json.has("charmLv")) {
                userInfo.charmLv = json.optInt("charmLv", 0);
            }

            if (json.has("nationalFlag")) {
                userInfo.nationalFlag = json.optString("nationalFlag", "");
            }
            if (json.has("gifts")) {
                userInfo.gifts = json.optString("gifts", "");
            }
            if (json.has("isAnchor")) {
                userInfo.isAnchor = json.optBoolean("isAnchor", false);
            }
            if (json.has("supporters")) {
                // The "supporters" value is re-read as text and parsed as a list. A parse failure
                // is caught by the outer block.
                userInfo.supporters = (List<Supporter>) JsonUtils.parseJsonType(json.optString("supporters"),
                        new TypeToken<List<Supporter>>() {
                        }.b);
            }
            if (json.has("supporters_num")) {
                userInfo.supportersNum = json.optInt("supporters_num", 0);
            }
        } catch (Exception e) {
        }


        return userInfo;
    }

    /**
     * Returns 0 for null, empty or "null". Any other text that is not an int throws
     * NumberFormatException to the caller.
     */
    public int getRoomId() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int rid = 0;
        if (!TextUtils.isEmpty(roomId) && !roomId.equals("null")) {
            rid = Integer.parseInt(roomId);
        }
        return rid;
    }

    @JsonName("wealthLv")
    public int wealthLv;
    @JsonName("wealthExp")
    public int wealthExp;
    @JsonName("nextWealthLvExp")
    public int nextWealthLvExp;
    @JsonName("voice2UNeedCoins")
    public int voice2UNeedCoins;
    @JsonName("im2UNeedCoins")
    public int im2UNeedCoins;
    @JsonName("voice2UNeedDefaultCoins")
    public int voice2UNeedDefaultCoins;
    @JsonName("im2UNeedDefaultCoins")
    public int im2UNeedDefaultCoins;
    @JsonName("video2UNeedCoins")
    public int video2UNeedCoins;
    @JsonName("video2UNeedDefaultCoins")
    public int video2UNeedDefaultCoins;
    @JsonName("imReplyWordLimit")
    public int imReplyWordLimit;

    public String getRoomType() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return roomType;
    }

    public int getRole() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return role;
    }

    public void setRole(int role) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.role = role;
    }

    public String getAvatar() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return avatar;
    }

    public void setAvatar(String avatar) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.avatar = avatar;
    }

    public String getNick() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return nick;
    }

    public void setNick(String nick) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.nick = nick;
    }

    /**
     * Returns avatar unchanged, including null or empty.
     */
    public String getAvatarUrl() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (TextUtils.isEmpty(avatar)) {
            return avatar;
        } else {
            return avatar;
        }
    }

    /**
     * Values above 1000 are shown in thousands with a "k" suffix, using float division. Examples:
     * 1500 gives "1.5k", 12345 gives "12.345k", and exactly 1000 stays "1000". Null, empty or
     * "null" gives "0". Text that is not an int throws.
     */
    public String getPopularText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int pop = 0;
        if (!TextUtils.isEmpty(popular) && !popular.equals("null")) {
            pop = Integer.parseInt(popular);
        }
        String result = "";
        // The check is strictly greater than, so 1000 itself is not abbreviated.
        if (pop > 1000) {
            result = "" + ((float) pop / 1000f) + "k";
        } else {
            result = "" + pop;
        }
        return result;
    }

    /**
     * Parses sex as an int and returns 0 when it is absent. Text that is not numeric throws.
     */
    public int getSex() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int sexInt = 0;
        if (!TextUtils.isEmpty(sex) && !sex.equals("null")) {
            sexInt = Integer.parseInt(sex);
        }
        return sexInt;
    }

    /**
     * The inverse of setUid(int). It throws on a uid that is not numeric, such as a value that
     * does not fit in an int.
     */
    public int getUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int uidInt = 0;
        if (!TextUtils.isEmpty(uid) && !uid.equals("null")) {
            uidInt = Integer.parseInt(uid);
        }
        return uidInt;
    }

    /**
     * Returns the friend value as an int and 0 when absent. isFriend() counts only 1 and 2.
     */
    public int getFriend() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int ship = 0;
        if (!TextUtils.isEmpty(friend) && !friend.equals("null")) {
            ship = Integer.parseInt(friend);
        }
        return ship;
    }

    public String getChatBubble() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return chatBubble;
    }

    /**
     * Only the exact strings "1" and "2" count. Null and every other value give false.
     */
    public boolean isFriend() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return "1".equals(friend) || "2".equals(friend);
    }

    public int getPos() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return pos;
    }

    public void setPos(int pos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.pos = pos;
    }


    /**
     * Returns avatar exactly as stored. The "null" text is not replaced.
     */
    public String getAvatarSafe() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!TextUtils.isEmpty(avatar)) {
            avatar.equals("null");
        }
        return avatar;
    }


    @JsonName("chatBubble")
    private String chatBubble;

    @JsonName("mobile")
    public String mobile;

    @JsonName("regtime")
    public long regTime;

    @JsonName("modify")
    public long modify;

    @JsonName("infoBgImg")
    public String infoBgImg;

    //禁言选项(是否可设置禁言状态)
    @JsonName("muteOp")
    public int muteOp;

    @JsonName("muteOpAdmi")
    public int muteOpAdmi;

    @JsonName("voice_phone")
    public int voicePhone;

    @JsonName("video_phone")
    public int videoPhone;

    @JsonName("clientMicType")
    public int clientMicType;

    /**
     * Stored as a decimal string so that getUid() can parse it back. For example, 42 becomes "42".
     */
    public void setUid(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.uid = "" + uid;
    }

    /**
     * Stored as text so that getFriend() and isFriend() read it the same way as parsed values.
     */
    public void setFriend(int friend) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.friend = "" + friend;
    }

    /**
     * Gives true when at most 7 whole days have passed since regTime. regTime is taken as seconds,
     * which is why it is multiplied by 1000. The long division truncates. For example, 7 days and
     * 23 hours gives 7, which is new, and 8 days gives 8, which is not. A regTime of 0 (never set)
     * gives a very large count, so the result is false. A future regTime gives a negative count,
     * so the result is true.
     */
    public boolean isNewUser() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long regTimestamp = regTime * 1000;
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeFormatter.DEFAULT_FORMAT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The division is already integral before Math.floor. It truncates toward zero, which only
        // matters for negative gaps.
        long day = (long) Math.floor(((now - regTimestamp) / (24 * 60 * 60 * 1000)));
        return (int) day <= 7;
    }


    /**
     * Returns the internal array itself, so changes made by a caller are seen here. It may be
     * null.
     */
    public int[] getOnline() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return online;
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an outer UserInfo2.
     */
    public final class PrettyUidInfo implements Serializable {

        @JsonName("uid")
        public String uid;

        @JsonName("level")
        public int level;
    }


    /**
     * Parcelable as well as JSON-mapped. The field order in writeToParcel and in CpInfo(Parcel)
     * must stay the same. Adding, removing or reordering a field in only one of them corrupts
     * every value after it.
     */
    public static final class CpInfo implements Parcelable {

        public static final Creator<CpInfo> CREATOR = new Creator<CpInfo>() {
            @Override
            public CpInfo createFromParcel(Parcel in) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new CpInfo(in);
            }

            @Override
            public CpInfo[] newArray(int size) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new CpInfo[size];
            }
        };

        @JsonName("cp_id")
        public int cpId;

        @JsonName("cp_uid")
        public int cpUid;

        @JsonName("ring_id")
        public int ringId;

        @JsonName("sweet_value")
        public int sweetValue;

        @JsonName("cp_days")
        public int wearDays;

        @JsonName("cp_month_rank")
        public int cpMonthRank;

        @JsonName("cp_bg_chat")
        public String chatBackgroundUrl;

        @JsonName("cp_homepage_bg")
        public String homepageBackgroundUrl;

        @JsonName("cp_avatar")
        public String cpAvatar;

        @JsonName("cp_nick")
        public String cpNick;

        @JsonName("ring_name")
        public String ringTitle;

        @JsonName("url_front")
        public String animationImgUrl;

        @JsonName("url_resource")
        public String animationFullUrl;

        @JsonName("is_flash")
        public int flash;

        @JsonName("is_ask_cp")
        public int askCp;

        @JsonName("avatarFrame")
        public String avatarFrame;

        @JsonName("is_radio_free")
        public boolean radioFree;

        @JsonName("is_video_free")
        public boolean videoFree;

        @JsonName("isRankHidden")
        public boolean rankHidden;

        @JsonName("cp_lv_info")
        private CpLevelInfo cpLvInfo;


        /**
         * The read order must mirror writeToParcel exactly. Each boolean is read back as a byte,
         * with any non-zero byte meaning true.
         */
        public CpInfo(Parcel in) {
            cpId = in.readInt();
            cpUid = in.readInt();
            ringId = in.readInt();
            sweetValue = in.readInt();
            wearDays = in.readInt();
            cpMonthRank = in.readInt();
            chatBackgroundUrl = in.readString();
            homepageBackgroundUrl = in.readString();
            cpAvatar = in.readString();
            cpNick = in.readString();
            ringTitle = in.readString();
            animationImgUrl = in.readString();
            animationFullUrl = in.readString();
            flash = in.readInt();
            askCp = in.readInt();
            avatarFrame = in.readString();
            radioFree = in.readByte() != 0;
            videoFree = in.readByte() != 0;
            rankHidden = in.readByte() != 0;
            // The nested level info may be null. writeParcelable and readParcelable carry null
            // through.
            cpLvInfo = in.readParcelable(CpLevelInfo.class.getClassLoader());
        }

        public final CpLevelInfo getCpLvInfo() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return cpLvInfo;
        }

        public final void setCpLvInfo(CpLevelInfo cpLvInfo) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.cpLvInfo = cpLvInfo;
        }

        @Override
        public final int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dest.writeInt(cpId);
            dest.writeInt(cpUid);
            dest.writeInt(ringId);
            dest.writeInt(sweetValue);
            dest.writeInt(wearDays);
            dest.writeInt(cpMonthRank);
            dest.writeString(chatBackgroundUrl);
            dest.writeString(homepageBackgroundUrl);
            dest.writeString(cpAvatar);
            dest.writeString(cpNick);
            dest.writeString(ringTitle);
            dest.writeString(animationImgUrl);
            dest.writeString(animationFullUrl);
            dest.writeInt(flash);
            dest.writeInt(askCp);
            dest.writeString(avatarFrame);
            // Each boolean is written as 1 or 0 in a single byte, matching readByte() != 0.
            dest.writeByte(radioFree ? (byte) 1 : (byte) 0);
            dest.writeByte(videoFree ? (byte) 1 : (byte) 0);
            dest.writeByte(rankHidden ? (byte) 1 : (byte) 0);
            dest.writeParcelable(cpLvInfo, flags);
        }

        /**
         * No-argument constructor used for JSON mapping.
         */
        public CpInfo() {
        }


        /**
         * Level data inside CpInfo. score and nextScore travel through the parcel but have no
         * accessors here.
         */
        public static final class CpLevelInfo implements Parcelable {

            public static final Creator<CpLevelInfo> CREATOR = new Creator<CpLevelInfo>() {
                @Override
                public CpLevelInfo createFromParcel(Parcel in) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    return new CpLevelInfo(in);
                }

                @Override
                public CpLevelInfo[] newArray(int size) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    return new CpLevelInfo[size];
                }
            };

            @JsonName("lv")
            private int lv;

            @JsonName("score")
            private int score;

            @JsonName("name")
            private String name;

            @JsonName("next_score")
            private int nextScore;

            public CpLevelInfo() {
            }

            public final int getLv() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.lv;
            }

            public final void setLv(int lv) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.lv = lv;
            }

            public final String getName() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return this.name;
            }

            public final void setName(String name) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                this.name = name;
            }

            @Override
            public final int describeContents() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return 0;
            }

            /**
             * The order lv, score, name, nextScore must match CpLevelInfo(Parcel).
             */
            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                dest.writeInt(lv);
                dest.writeInt(score);
                dest.writeString(name);
                dest.writeInt(nextScore);
            }

            public CpLevelInfo(Parcel in) {
                lv = in.readInt();
                score = in.readInt();
                name = in.readString();
                nextScore = in.readInt();
            }
        }
    }

    public static final class ViewCount implements Serializable {

        @JsonName("new_view_num")
        public String newViewNum;//新路人数量

        @JsonName("total_view_num")
        public String totalViewNum;//路人数量

    }


    /**
     * VIP data parsed from "vip_info". Only isVip has a getter.
     */
    public static final class VipInfo implements Serializable {

        @JsonName("is_vip")
        private int isVip;

        @JsonName("vip_tip")
        private String vipTip;

        @JsonName("super_like_num")
        private int superLikeNum;

        @JsonName("chat_coupon_num")
        private int chatCouponNum;

        public final int getIsVip() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return isVip;
        }
    }

    /**
     * Filled by hand in fromJson from "family". It is also Parcelable, so the write and read order
     * of familyId, level and tag must stay the same.
     */
    public static final class FamilyInfo implements Parcelable {

        public static final Creator<FamilyInfo> CREATOR = new Creator<FamilyInfo>() {
            @Override
            public FamilyInfo createFromParcel(Parcel in) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new FamilyInfo(in);
            }

            @Override
            public FamilyInfo[] newArray(int size) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new FamilyInfo[size];
            }
        };
        @JsonName("family_id")
        public int familyId;
        @JsonName("level")
        public int level;
        @JsonName("tag")
        public String tag;

        /**
         * The read order must match writeToParcel.
         */
        public FamilyInfo(Parcel in) {
            familyId = in.readInt();
            level = in.readInt();
            tag = in.readString();
        }

        @Override
        public int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dest.writeInt(familyId);
            dest.writeInt(level);
            dest.writeString(tag);
        }

        public FamilyInfo() {
        }
    }

    @JsonName("hasApplyGuild")
    public boolean hasApplyGuild;

    /**
     * Filled by hand in fromJson from "guild". The parcel order is guildTagUrl, then guildTag, and
     * it must match GuildInfo(Parcel).
     */
    public static final class GuildInfo implements Parcelable {

        public static final Creator<GuildInfo> CREATOR = new Creator<GuildInfo>() {
            @Override
            public GuildInfo createFromParcel(Parcel in) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new GuildInfo(in);
            }

            @Override
            public GuildInfo[] newArray(int size) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                return new GuildInfo[size];
            }
        };
        @JsonName("guildTagUrl")
        public String guildTagUrl;
        @JsonName("guildTag")
        public String guildTag;

        public GuildInfo() {
        }

        @Override
        public int describeContents() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            dest.writeString(guildTagUrl);
            dest.writeString(guildTag);
        }

        public GuildInfo(Parcel in) {
            guildTagUrl = in.readString();
            guildTag = in.readString();
        }
    }

    /**
     * Parsed from the "hidden_settings" object. The fields are private and have no accessors here.
     */
    public static final class HiddenSettings implements Serializable {

        @JsonName("online")
        private String onlineSetting;

        @JsonName("ranking")
        private String ranking;

        @JsonName("online_popup")
        private int onlinePopup;

        @JsonName("ranking_popup")
        private int rankingPopup;

        @JsonName("refuse_accost")
        private int refuseAccost;

        @JsonName("act_ranking")
        private int actRanking;
    }

    @JsonName("hiddenSettings")
    public HiddenSettings hiddenSettings;

    @JsonName("view_me")
    public ViewCount viewMe;

    @JsonName("noble_level")
    public int nobleLevel;

    /**
     * Parsed from "uinfo_extra". A non-empty area overrides the user's zone in fromJson.
     */
    public static final class ExtraInfo implements Serializable {
        @JsonName("country")
        public String country;
        @JsonName("question")
        public String question;
        @JsonName("ques_type")
        public int quesType;
        @JsonName("qid")
        public int qid;
        @JsonName("content")
        public String content;
        @JsonName("duration")
        public int duration;
        @JsonName("fc_path")
        public String fcPath;
        @JsonName("default_path_temp")
        public String defaultPathTemp;
        @JsonName("path5")
        public String path5;
        @JsonName("path4")
        public String path4;
        @JsonName("path3")
        public String path3;
        @JsonName("path2")
        public String path2;
        @JsonName("default_path")
        public String defaultPath;
        @JsonName("body")
        public String body;
        @JsonName("bodybuilding")
        public String bodybuilding;
        @JsonName("drink")
        public String drink;
        @JsonName("smoke")
        public String smoke;
        @JsonName("pet")
        public String pet;
        @JsonName("friend_goal")
        public String friendGoal;
        @JsonName("job")
        public String job;
        @JsonName("area")
        public String area;
        @JsonName("path1")
        public String path1;
    }

    @JsonName("uinfo_extra")
    public ExtraInfo extraInfo;

    /**
     * List element of "supporters". Only the avatar is exposed.
     */
    public static final class Supporter implements Serializable {
        @JsonName("uid")
        private String uid;
        @JsonName("nick")
        private String nick;
        @JsonName("avatar")
        private String avatar;
        @JsonName("score")
        private long score;

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }

    }

    @JsonName("supporters")
    public List<Supporter> supporters;

    @JsonName("supporters_num")
    public int supportersNum;

}
