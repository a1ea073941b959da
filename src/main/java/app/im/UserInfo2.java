/*
 * Holds one user's profile as the server sends it: flat public fields, plus nested value types for
 * couple, family, guild, VIP, extra-profile, view-count, hidden-settings and supporter data. It is
 * filled in one of two ways. One is reflection keyed by the @SerializedName names. The other is
 * the hand-written fromJson, which walks an org.json object key by key and assigns a field only
 * when its key is present, so absent keys keep the field's initial value. Many numbers are stored
 * as text and converted by getters such as getUid, getSex, getFriend, getRoomId and
 * getPopularText; these read empty text or the literal "null" as 0. The couple, family and guild
 * types also implement Parcelable, and each one's write order and read order must match field for
 * field.
 */
package app.im;

import com.google.gson.annotations.SerializedName;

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

import unnamed.JsonUtils;
import unnamed.TimeFormatter;
import unnamed.UrlConfig;
import com.google.gson.annotations.SerializedName;

/**
 * Every field carries a JSON key for reflective mapping, but fromJson picks its own keys, which
 * differ for a few fields. When changing a field, check both the annotation and the matching
 * branch in fromJson.
 */
public class UserInfo2 implements Serializable {
    /**
     * Stored as text and parsed by getUid. fromJson puts "0" here when the key is missing, so
     * getUid then returns 0.
     */
    @SerializedName("uid")
    public String uid;

    @SerializedName("vip_info")
    public VipInfo vipInfo;

    @SerializedName("real_flag")
    public int realFlag;

    @SerializedName("carFrame")
    public String carFrame;

    @SerializedName("charmLv")
    public int charmLv;

    @SerializedName("nationalFlag")
    public String nationalFlag;

    @SerializedName("actTitles")
    public List<String> actTitles;

    @SerializedName("whitelist")
    public int whitelist;

    @SerializedName("sex")
    public String sex;

    /**
     * fromJson fills this int from audit_avatar. The separate String field auditAvatar uses its
     * own key, auditAvatar, and fromJson never sets it.
     */
    @SerializedName("audit_avatar")
    public int audit;

    @SerializedName("nick")
    public String nick;

    @SerializedName("sign")
    public String sign;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("birthday")
    public String birthday;

    @SerializedName("identity")
    public String identity;

    /**
     * fromJson reads this from the key fans, while reflective mapping uses fansNum, so the two
     * parsing paths expect different server keys.
     */
    @SerializedName("fansNum")
    public String fansNum;

    /**
     * fromJson reads this from the key subs, while reflective mapping uses focusNum.
     */
    @SerializedName("focusNum")
    public String focusNum;

    @SerializedName("beans")
    public String beans;

    @SerializedName("songs")
    public String songs;

    @SerializedName("likes")
    public String likes;

    @SerializedName("perfect")
    public String perfect;

    @SerializedName("photos")
    public String photos;

    @SerializedName("isBlack")
    public boolean black;

    @SerializedName("listen")
    public String listen;

    @SerializedName("distance")
    public String distance;

    @SerializedName("medal")
    public List<String> medals;

    @SerializedName("age")
    public String age;

    /**
     * Relation code kept as text. getFriend parses it, and isFriend compares it as text against
     * "1" and "2".
     */
    @SerializedName("friend")
    public String friend;

    @SerializedName("family")
    public FamilyInfo family;

    @SerializedName("cp_info")
    public CpInfo cpInfo;

    @SerializedName("usong_has_update")
    public boolean usongHasUpdate;

    @SerializedName("singerScore")
    public String singerScore;

    @SerializedName("lock")
    public boolean lock;

    @SerializedName("levelName")
    public String levelName;

    @SerializedName("singerRank")
    public int singerRank;


    @SerializedName("guild")
    public GuildInfo guild;

    @SerializedName("roomType")
    private String roomType;

    /**
     * Starts at -1 and fromJson never touches it, so only setPos, setSeatPos or reflective mapping
     * of the pos key changes it.
     */
    @SerializedName("pos")
    private int pos = -1;

    /**
     * Starts at 10, and fromJson overwrites it only when a role key arrives, so profiles without
     * one report role 10.
     */
    @SerializedName("role")
    private int role = 10;

    @SerializedName("medalRes")
    public List<String> medalRes;

    @SerializedName("charm")
    public String charm;

    @SerializedName("level")
    public String level;

    /**
     * Room id kept as text, read from the rid key. getRoomId turns it into an int.
     */
    @SerializedName("rid")
    public String roomId;

    @SerializedName("tag")
    public String tag;

    @SerializedName("zone")
    public String zone;

    /**
     * Starts at the shared default from UrlConfig and keeps it unless the JSON has a constellation
     * key.
     */
    @SerializedName("constellation")
    public String constellation = UrlConfig.DEFAULT_CONSTELLATION;

    /**
     * Raw popularity count as text. Read it through getPopularText, which parses and shortens it.
     */
    @SerializedName("popular")
    private String popular;

    @SerializedName("cost")
    public String cost;

    @SerializedName("school")
    public String school;

    @SerializedName("days")
    public String days;

    @SerializedName("gifts")
    public String gifts;

    @SerializedName("height")
    public String height;

    @SerializedName("isEnthusiast")
    public boolean isEnthusiast;

    @SerializedName("isRookie")
    public boolean isRookie;

    @SerializedName("isBanned")
    public int isBanned;

    @SerializedName("isPresident")
    public boolean isPresident;

    @SerializedName("issub")
    public String issub;

    @SerializedName("symbol")
    public int symbol;

    @SerializedName("isAnchor")
    public boolean isAnchor;

    @SerializedName("pretty_uid_info")
    public PrettyUidInfo prettyUidInfo;

    /**
     * fromJson does not read this array, so it is only set by reflective mapping of the online
     * key.
     */
    @SerializedName("online")
    private int[] online;

    @SerializedName("roomName")
    public String roomName;

    @SerializedName("roomCover")
    public String roomCover;

    @SerializedName("in_room")
    public int inRoom;

    @SerializedName("avatarFrame")
    public String avatarFrame;

    @SerializedName("isAdventureKing")
    public boolean isAdventureKing;

    /**
     * Builds a UserInfo2 by hand from an org.json object, checking each key with has() before
     * reading it. Missing keys leave the field at its initial value: 0, false, null, or the
     * defaults of pos, role and constellation. The whole body runs inside one try. If json is
     * null, the first has() call throws before the object exists and the method returns null. Any
     * later exception ends parsing early and returns the partly filled object.
     */
    public static UserInfo2 fromJson(JSONObject json) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 userInfo = null;
        try {
            // An absent uid becomes the text "0" instead of null, which getUid reads as 0.
            String uid = "0";
            if (json.has("uid")) {
                uid = json.optString("uid");
            }
            userInfo = new UserInfo2();
            userInfo.uid = uid;
            // zone is read before uinfo_extra on purpose, so that a non-empty area in the extra
            // block can replace it below.
            if (json.has("zone")) {
                userInfo.zone = json.optString("zone");
            }
            if (json.has("chatBubble")) {
                userInfo.chatBubble = json.optString("chatBubble");
            }
            if (json.has("uinfo_extra")) {
                // getJSONObject throws if uinfo_extra is not an object, and that sends control to
                // the outer catch, so every field after this point stays unset.
                ExtraInfo extraInfo = (ExtraInfo) JsonUtils.parseJsonClass(ExtraInfo.class, json.getJSONObject("uinfo_extra").toString());
                userInfo.extraInfo = extraInfo;
                // the area from the extra info overrides the zone
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.area)) {
                    // Example: zone "A" together with uinfo_extra.area "B" leaves zone as "B". An
                    // empty or missing area keeps "A".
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
                userInfo.hiddenSettings = (HiddenSettings) JsonUtils.parseJsonClass(HiddenSettings.class, json.getJSONObject("hidden_settings").toString());
            }
            if (json.has("noble_level")) {
                // optInt with fallback 0 also gives 0 when the value cannot be read as a number.
                userInfo.nobleLevel = json.optInt("noble_level", 0);
            }
            if (json.has("hasApplyGuild")) {
                userInfo.hasApplyGuild = json.optBoolean("hasApplyGuild");
            }
            if (json.has("real_flag")) {
                userInfo.realFlag = json.optInt("real_flag");
            }
            if (json.has("actTitles")) {
                // The list is created before reading, so a present key always gives a non-null
                // list, even when the loop below fails.
                userInfo.actTitles = new ArrayList<>();
                try {
                    // getJSONArray sits inside the inner try, so a non-array value only prints a
                    // trace and leaves an empty list. Parsing of later keys continues.
                    JSONArray jsonArray = json.getJSONArray("actTitles");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The (String) cast throws ClassCastException on any non-string element.
                        // Elements before it stay in the list and the rest are dropped.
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
            if (json.has("fans")) {
                // Note the key mapping here: fans goes to fansNum, and subs below goes to
                // focusNum.
                userInfo.fansNum = json.optString("fans");
            }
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
                // Unlike actTitles, getJSONArray is called outside the inner try. A non-array
                // medal value therefore jumps to the outer catch and stops all remaining parsing,
                // leaving medals null.
                JSONArray jsonArray = json.getJSONArray("medal");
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
                // Same pattern as medal: a non-array value aborts the rest of fromJson, while a
                // bad element only cuts the list short.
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
                // Overwrites the default role of 10 only when the key is present. optInt gives 0
                // for a value it cannot read.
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
            if (json.has("roomName")) {
                userInfo.roomName = json.optString("roomName");
            }
            if (json.has("roomCover")) {
                userInfo.roomCover = json.optString("roomCover");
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
                // Only a present key replaces the UrlConfig default, and the value can be an empty
                // string.
                userInfo.constellation = json.optString("constellation");
            }
            if (json.has("regtime")) {
                // getLong throws on a non-numeric value, which ends parsing here. This number is
                // in seconds, because isNewUser multiplies it by 1000 before comparing it with the
                // current time in milliseconds.
                userInfo.regTime = json.getLong("regtime");
            }
            if (json.has("infoBgImg")) {
                // getString throws if the key's value cannot be read, which would also end parsing
                // at this point.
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
                // A non-object family value throws to the outer catch. Inside a valid object,
                // sub-keys that are missing leave familyId and level at 0 and tag at null.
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
                // optString falls back to "" for missing sub-keys, so when a guild object is
                // present its two tags are never null.
                userInfo.guild = new GuildInfo();
                JSONObject guildJson = json.getJSONObject("guild");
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
                // The supporters value is taken back out as JSON text and then mapped to a
                // List<Supporter> through the TypeToken. The element type must stay Supporter for
                // the annotated keys to match.
                userInfo.supporters = (List<Supporter>) JsonUtils.parseJsonType(json.optString("supporters"),
                        new TypeToken<List<Supporter>>() {
                        }.getType());
            }
            if (json.has("supporters_num")) {
                userInfo.supportersNum = json.optInt("supporters_num", 0);
            }
        } catch (Exception e) {
        }


        // Can be null when json is null, and can be partly filled when an exception cut parsing
        // short.
        return userInfo;
    }

    /** The name of the room the user is in. */
    public String getRoomName() {
        return roomName;
    }

    /** The cover of the room the user is in. */
    public String getCoverUrl() {
        return roomCover;
    }

    /**
     * Parses roomId into an int. Empty text, null or "null" give 0, for example "1024" gives 1024.
     * Text that is not a decimal int, such as "12a" or anything above 2147483647, throws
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

    @SerializedName("wealthLv")
    public int wealthLv;
    @SerializedName("wealthExp")
    public int wealthExp;
    @SerializedName("nextWealthLvExp")
    public int nextWealthLvExp;
    @SerializedName("voice2UNeedCoins")
    public int voice2UNeedCoins;
    @SerializedName("im2UNeedCoins")
    public int im2UNeedCoins;
    @SerializedName("voice2UNeedDefaultCoins")
    public int voice2UNeedDefaultCoins;
    @SerializedName("im2UNeedDefaultCoins")
    public int im2UNeedDefaultCoins;
    @SerializedName("video2UNeedCoins")
    public int video2UNeedCoins;
    @SerializedName("video2UNeedDefaultCoins")
    public int video2UNeedDefaultCoins;
    @SerializedName("imReplyWordLimit")
    public int imReplyWordLimit;
    @SerializedName("needVip")
    public boolean needVip;
    @SerializedName("vipOnly")
    public boolean vipOnly;
    @SerializedName("auditAvatar")
    public String auditAvatar;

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
     * Always returns the stored avatar, including null or empty values. Use getAvatarSafe when the
     * literal text "null" must be read as empty.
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
     * Turns popular into display text. Empty, null or "null" give "0". Values up to and including
     * 1000 print as they are, for example "1000" gives "1000". Larger values are divided by 1000
     * as a float and suffixed with k: "2500" gives "2.5k" and "2000" gives "2.0k". Non-numeric
     * text throws NumberFormatException.
     */
    public String getPopularText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int pop = 0;
        if (!TextUtils.isEmpty(popular) && !popular.equals("null")) {
            pop = Integer.parseInt(popular);
        }
        String result = "";
        if (pop > 1000) {
            result = "" + ((float) pop / 1000f) + "k";
        } else {
            result = "" + pop;
        }
        return result;
    }

    /**
     * Empty or "null" sex becomes 0, and any other text must be a decimal int or
     * NumberFormatException is thrown.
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
     * Parses uid with the same rules as getSex. Because fromJson defaults uid to "0", a parsed
     * profile without a uid gives 0 rather than throwing.
     */
    public int getUid() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int uidInt = 0;
        if (!TextUtils.isEmpty(uid) && !uid.equals("null")) {
            uidInt = Integer.parseInt(uid);
        }
        return uidInt;
    }

    /** Version B's name of getUid (unnamed.SessionListFragment). */
    public int getId() {
        // Returns exactly getUid, so both names always agree.
        return getUid();
    }

    /**
     * Parses the relation code. Empty or "null" give 0, and "2" gives 2.
     */
    public int getFriend() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int ship = 0;
        if (!TextUtils.isEmpty(friend) && !friend.equals("null")) {
            ship = Integer.parseInt(friend);
        }
        return ship;
    }

    /**
     * All three names return the same parsed relation code as getFriend.
     */
    public int getFollowState() { return getFriend(); }
    public int getRelationType() { return getFriend(); }
    public int getFollowStatus() { return getFriend(); }

    public String getChatBubble() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return chatBubble;
    }

    /**
     * Compares the raw text rather than the parsed number, so "01" makes getFriend return 1 while
     * this method returns false. Only the exact texts "1" and "2" count as a friend.
     */
    public boolean isFriend() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return "1".equals(friend) || "2".equals(friend);
    }

    public int getPos() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return pos;
    }

    /**
     * Alias for getPos and returns the same seat value, -1 when unset.
     */
    public int getSeatPos() { return getPos(); }

    public void setPos(int pos) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.pos = pos;
    }

    /**
     * Alias that writes through setPos.
     */
    public void setSeatPos(int pos) { setPos(pos); }


    /**
     * Returns avatar as stored, with the "null" text read as "".
     */
    public String getAvatarSafe() {
        // A null avatar is returned as null and an empty one as empty. Only the exact text "null"
        // becomes "".
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.equals("null")) {
                return "";
            }
        }
        return avatar;
    }


    @SerializedName("chatBubble")
    private String chatBubble;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("regtime")
    public long regTime;

    @SerializedName("modify")
    public long modify;

    @SerializedName("infoBgImg")
    public String infoBgImg;

    //禁言选项(是否可设置禁言状态)
    @SerializedName("muteOp")
    public int muteOp;

    @SerializedName("muteOpAdmi")
    public int muteOpAdmi;

    @SerializedName("voice_phone")
    public int voicePhone;

    @SerializedName("video_phone")
    public int videoPhone;

    @SerializedName("clientMicType")
    public int clientMicType;

    /**
     * Stores the number as decimal text so getUid reads it back unchanged; for example 42 becomes
     * "42".
     */
    public void setUid(int uid) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.uid = "" + uid;
    }

    /**
     * Stores the code as text, so setFriend(1) or setFriend(2) makes isFriend return true.
     */
    public void setFriend(int friend) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.friend = "" + friend;
    }

    /**
     * Treats the user as new while fewer than 8 whole days have passed since registration. A
     * regTime of 0 (never set) counts from the epoch and gives false. A registration time in the
     * future gives a negative or zero day count and so gives true.
     */
    public boolean isNewUser() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long regTimestamp = regTime * 1000;
        long now = System.currentTimeMillis();
        SimpleDateFormat dateFormat = TimeFormatter.DATETIME_FORMAT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The long division truncates before floor is applied. Example: 7 days and 23 hours is
        // 687600000 ms, which gives 7, so the result is true. Exactly 8 days gives 8, so the
        // result is false.
        long day = (long) Math.floor(((now - regTimestamp) / (24 * 60 * 60 * 1000)));
        return (int) day <= 7;
    }


    /**
     * Returns the field's own array, so changes the caller makes to its elements show up in this
     * object. The result is null unless reflective mapping filled it.
     */
    public int[] getOnline() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return online;
    }


    /**
     * Filled from the pretty_uid_info block. This is a non-static inner class, so each instance
     * belongs to an enclosing UserInfo2.
     */
    public final class PrettyUidInfo implements Serializable {

        @SerializedName("uid")
        public String uid;

        @SerializedName("level")
        public int level;
    }


    /**
     * Couple data for the user. It can be built from JSON, rebuilt from a Parcel through CREATOR,
     * or created empty with the no-argument constructor.
     */
    public static final class CpInfo implements Parcelable, Serializable {

        /**
         * Android uses this factory to rebuild CpInfo from a Parcel and to size arrays of it.
         */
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

        @SerializedName("cp_id")
        public int cpId;

        @SerializedName("cp_uid")
        public int cpUid;

        @SerializedName("ring_id")
        public int ringId;

        @SerializedName("sweet_value")
        public int sweetValue;

        @SerializedName("cp_days")
        public int wearDays;

        @SerializedName("cp_month_rank")
        public int cpMonthRank;

        @SerializedName("cp_bg_chat")
        public String chatBackgroundUrl;

        @SerializedName("cp_homepage_bg")
        public String homepageBackgroundUrl;

        @SerializedName("cp_avatar")
        public String cpAvatar;

        @SerializedName("cp_nick")
        public String cpNick;

        @SerializedName("ring_name")
        public String ringTitle;

        @SerializedName("url_front")
        public String animationImgUrl;

        /** Whether this is a couple (a partner is named). */
        public boolean isValid() {
            // true only for a positive partner uid. An instance whose cp_uid was missing keeps 0
            // and reads as no couple.
            return cpUid > 0;
        }

        @SerializedName("url_resource")
        public String animationFullUrl;

        @SerializedName("is_flash")
        public int flash;

        @SerializedName("is_ask_cp")
        public int askCp;

        @SerializedName("avatarFrame")
        public String avatarFrame;

        @SerializedName("is_radio_free")
        public boolean radioFree;

        @SerializedName("is_video_free")
        public boolean videoFree;

        @SerializedName("isRankHidden")
        public boolean rankHidden;

        @SerializedName("cp_lv_info")
        private CpLevelInfo cpLvInfo;


        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one place without the other shifts every later value.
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
            // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            radioFree = in.readByte() != 0;
            videoFree = in.readByte() != 0;
            rankHidden = in.readByte() != 0;
            // The nested level info needs CpLevelInfo's class loader to be found. It comes back
            // null if null was written.
            cpLvInfo = in.readParcelable(CpLevelInfo.class.getClassLoader());
        }

        /** Version B's name of the couple's level (unnamed.MemberRankFragment's guide shows it). */
        public final CpLevelInfo getData() {
            return cpLvInfo;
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
            dest.writeByte(radioFree ? (byte) 1 : (byte) 0);
            dest.writeByte(videoFree ? (byte) 1 : (byte) 0);
            dest.writeByte(rankHidden ? (byte) 1 : (byte) 0);
            // Passes the caller's flags through to the nested CpLevelInfo write.
            dest.writeParcelable(cpLvInfo, flags);
        }

        /**
         * Leaves every field at its Java default, so isValid returns false until cpUid is set.
         */
        public CpInfo() {
        }


        /**
         * Couple level: current level lv, score, name and next_score. All four fields travel
         * through the Parcel, but only lv and name have accessors here.
         */
        public static final class CpLevelInfo implements Parcelable, Serializable {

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

            @SerializedName("lv")
            private int lv;

            @SerializedName("score")
            private int score;

            @SerializedName("name")
            private String name;

            @SerializedName("next_score")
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

            @Override
            public final void writeToParcel(Parcel dest, int flags) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Order lv, score, name, nextScore must match the Parcel constructor below.
                dest.writeInt(lv);
                dest.writeInt(score);
                dest.writeString(name);
                dest.writeInt(nextScore);
            }

            public CpLevelInfo(Parcel in) {
                // Mirrors writeToParcel's order exactly.
                lv = in.readInt();
                score = in.readInt();
                name = in.readString();
                nextScore = in.readInt();
            }
        }
    }

    /**
     * View counts kept as server text and not parsed here, so callers must handle empty or
     * non-numeric values themselves.
     */
    public static final class ViewCount implements Serializable {

        @SerializedName("new_view_num")
        public String newViewNum;//新路人数量

        @SerializedName("total_view_num")
        public String totalViewNum;//路人数量

    }


    /**
     * VIP details from the vip_info block. Only the raw is_vip flag is readable, through getIsVip.
     * The other fields are private and have no accessors.
     */
    public static final class VipInfo implements Serializable {

        @SerializedName("is_vip")
        private int isVip;

        @SerializedName("vip_tip")
        private String vipTip;

        @SerializedName("super_like_num")
        private int superLikeNum;

        @SerializedName("chat_coupon_num")
        private int chatCouponNum;

        public final int getIsVip() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return isVip;
        }
    }

    /**
     * fromJson builds this by hand from family_id, level and tag instead of through reflection.
     * The Parcel form is the same three fields in that order.
     */
    public static final class FamilyInfo implements Parcelable, Serializable {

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
        @SerializedName("family_id")
        public int familyId;
        @SerializedName("level")
        public int level;
        @SerializedName("tag")
        public String tag;

        public FamilyInfo(Parcel in) {
            // Order familyId, level, tag must match writeToParcel.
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

    @SerializedName("hasApplyGuild")
    public boolean hasApplyGuild;

    /**
     * Holds two guild tag strings. fromJson fills them with optString, so they are "" rather than
     * null when missing from a present guild object.
     */
    public static final class GuildInfo implements Parcelable, Serializable {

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
        @SerializedName("guildTagUrl")
        public String guildTagUrl;
        @SerializedName("guildTag")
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
            // Order guildTagUrl then guildTag must match the Parcel constructor.
            dest.writeString(guildTagUrl);
            dest.writeString(guildTag);
        }

        public GuildInfo(Parcel in) {
            guildTagUrl = in.readString();
            guildTag = in.readString();
        }
    }

    /**
     * Privacy switches for the user. Every field is private with no accessor, so values only
     * arrive through reflective mapping.
     */
    public static final class HiddenSettings implements Serializable {

        @SerializedName("online")
        private String onlineSetting;

        @SerializedName("ranking")
        private String ranking;

        @SerializedName("online_popup")
        private int onlinePopup;

        @SerializedName("ranking_popup")
        private int rankingPopup;

        @SerializedName("refuse_accost")
        private int refuseAccost;

        @SerializedName("act_ranking")
        private int actRanking;
    }

    /**
     * fromJson fills this from the key hidden_settings, while reflective mapping uses
     * hiddenSettings.
     */
    @SerializedName("hiddenSettings")
    public HiddenSettings hiddenSettings;

    @SerializedName("view_me")
    public ViewCount viewMe;

    @SerializedName("noble_level")
    public int nobleLevel;

    /**
     * Extended profile details from uinfo_extra. Of these fields, only a non-empty area affects
     * the rest of the object, by replacing zone in fromJson.
     */
    public static final class ExtraInfo implements Serializable {
        @SerializedName("country")
        public String country;
        @SerializedName("question")
        public String question;
        @SerializedName("ques_type")
        public int quesType;
        @SerializedName("qid")
        public int qid;
        @SerializedName("content")
        public String content;
        @SerializedName("duration")
        public int duration;
        @SerializedName("fc_path")
        public String fcPath;
        @SerializedName("default_path_temp")
        public String defaultPathTemp;
        @SerializedName("path5")
        public String path5;
        @SerializedName("path4")
        public String path4;
        @SerializedName("path3")
        public String path3;
        @SerializedName("path2")
        public String path2;
        @SerializedName("default_path")
        public String defaultPath;
        @SerializedName("body")
        public String body;
        @SerializedName("bodybuilding")
        public String bodybuilding;
        @SerializedName("drink")
        public String drink;
        @SerializedName("smoke")
        public String smoke;
        @SerializedName("pet")
        public String pet;
        @SerializedName("friend_goal")
        public String friendGoal;
        @SerializedName("job")
        public String job;
        @SerializedName("area")
        public String area;
        @SerializedName("path1")
        public String path1;
    }

    /**
     * Filled from uinfo_extra. Its area, when non-empty, also replaces zone during fromJson.
     */
    @SerializedName("uinfo_extra")
    public ExtraInfo extraInfo;

    /**
     * One supporter entry inside the supporters list. score is a long, so large totals do not
     * overflow an int.
     */
    public static final class Supporter implements Serializable {
        @SerializedName("uid")
        private String uid;
        @SerializedName("nick")
        private String nick;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("score")
        private long score;

        public final String getAvatar() {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            return this.avatar;
        }

        public final String getNick() {
            return nick;
        }

        public final long getScore() {
            return score;
        }
    }

    @SerializedName("supporters")
    public List<Supporter> supporters;

    @SerializedName("supporters_num")
    public int supportersNum;

}
