/*
 * Holds one user's profile as the server sends it and turns it into typed values for the app. An
 * instance is built either by Gson, which follows the @SerializedName keys, or by fromJson and
 * fromJsonArray, which read an org.json object key by key and leave each absent key at the field's
 * declared default. Several counts and ids, such as uid, sex, fansNum, roomId, popular and
 * friendStatus, are kept as text, and the getters ending in AsInt parse them on demand. Nested
 * classes carry the family, guild, pretty uid, vip, visitor, hidden-setting, extra-profile,
 * supporter and ranking sub-objects, and FamilyInfo can also be passed through an Android Parcel.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import app.im.UserInfo2.CpInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ysl.talk.R;

import app.im.UserInfo2.CpInfo;
import app.runtime.AppRuntime;
import app.runtime.CallCounter;
import com.google.gson.annotations.SerializedName;

public class UserInfo3 implements Serializable
{
    /**
     * Gson fills this from the key pos, but fromJson never writes it, so a hand-parsed user keeps
     * -1 until setPosition is called.
     */
    @SerializedName("pos")
    private int position = -1;
    @SerializedName("uid")
    public String uid;
    @SerializedName("mobile")
    public String mobile; //手机号码
    @SerializedName("sex")
    public String sex;
    @SerializedName("nick")
    public String nick;
    @SerializedName("sign")
    public String sign;
    @SerializedName("avatar")
    public String avatar;
    /** Names the user's cached avatar files (avatar2md5_ and this); UserManager gives it. */
    public transient String avatarHash;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("identity")
    public String identity;
    @SerializedName("school")
    public String school;
    @SerializedName("height")
    public String height;
    @SerializedName("fansNum")
    public String fansNum;
    @SerializedName("focusNum")
    public String focusNum;
    @SerializedName("likes")
    public String likes;
    @SerializedName("songs")
    public String songs;
    @SerializedName("perfect")
    public String perfectText;
    @SerializedName("photos")
    public String photos;
    @SerializedName("age")
    public String age;
    @SerializedName("listen")
    public String listen;
    @SerializedName("distance")
    public String distance;
    @SerializedName("beans")
    public String beans;
    @SerializedName("modify")
    public long modify;
    @SerializedName("isBlack")
    public boolean black;

    //熟悉度
    @SerializedName("friend")
    public String friendStatus; //熟悉度,默认为0，1，2是互相关注

    //is sub
    @SerializedName("issub")
    public String isSub;

    @SerializedName("lock")
    public boolean locked;

    @SerializedName("singerScore")
    public String singerScore;

    @SerializedName("levelName")
    public String levelName;
    //歌声级别
    @SerializedName("singerRank")
    public int singerRank;

    @SerializedName("audit_avatar")
    public int auditAvatar;

    @SerializedName("voice_phone")
    public int voicePhone;

    @SerializedName("video_phone")
    public int videoPhone;

    @SerializedName("usong_has_update")
    public boolean usongHasUpdate;

    //勋章
    @SerializedName("medal")
    public List<String> medals;

    /**
     * Parallel to medals: getMedalInfos pairs entry i here with medal name i, so the order of the
     * two lists must match, and a shorter list leaves the later medals without an icon.
     */
    @SerializedName("medalRes")
    public List<String> medalRes;

    //魅力值
    @SerializedName("charm")
    public String charm;

    @SerializedName("cost")
    public String cost;

    @SerializedName("level")
    public String level;

    //房间ID
    @SerializedName("rid")
    public String roomId;

    @SerializedName("days")
    public String days;

    /**
     * Converts each element through fromJson in array order, so the result has one entry per
     * element and an empty array gives an empty list. An element that is not a JSON object makes
     * getJSONObject throw a JSONException that leaves this method, while failures inside fromJson
     * are absorbed there.
     */
    public static List<UserInfo3> fromJsonArray(JSONArray arr) throws JSONException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        List<UserInfo3> infos = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
            JSONObject obj = arr.getJSONObject(i);
            UserInfo3 info = UserInfo3.fromJson(obj);
            infos.add(info);
        }
        return infos;
    }

    //角色
    @SerializedName("role")
    private int role = 10;

    @SerializedName("roomType")
    private String roomType;

    //人气值
    @SerializedName("popular")
    private String popular;

    @SerializedName("symbol")
    public int symbol;

    @SerializedName("tag")
    public String tag;

    @SerializedName("avatarFrame")
    public String avatarFrame;

    @SerializedName("carFrame")
    public String carFrame;

    @SerializedName("muteOp")
    public int muteOp;

    @SerializedName("muteOpAdmi")
    public int muteOpAdmin;

    //星座
    @SerializedName("constellation")
    public String constellation = UrlConfig.DEFAULT_CONSTELLATION;

    @SerializedName("in_room")
    public int inRoom;

    @SerializedName("isAdventureKing")
    public boolean adventureKing;//是不是冒险王

    @SerializedName("regtime")
    public long regTime;

    @SerializedName("chatBubble")
    private String chatBubble;

    @SerializedName("infoBgImg")
    public String infoBgImage;

    @SerializedName("real_flag")
    public int realFlag;

    @SerializedName("noble_level")
    public int nobleLevel;

    @SerializedName("family")
    public FamilyInfo family;

    @SerializedName("wealthLv")
    public int wealthLevel;

    @SerializedName("wealthExp")
    public int wealthExp;

    @SerializedName("nextWealthLvExp")
    public int nextWealthLevelExp;

    @SerializedName("isBanned")
    public int banned;

    @SerializedName("video2UNeedCoins")
    public int videoToUNeedCoins;

    @SerializedName("video2UNeedDefaultCoins")
    public int videoToUDefaultCoins;

    @SerializedName("voice2UNeedCoins")
    public int voiceToUNeedCoins;

    @SerializedName("im2UNeedCoins")
    public int imToUNeedCoins;

    @SerializedName("voice2UNeedDefaultCoins")
    public int voiceToUDefaultCoins;

    @SerializedName("im2UNeedDefaultCoins")
    public int imToUDefaultCoins;

    @SerializedName("imReplyWordLimit")
    public int imReplyWordLimit;

    @SerializedName("guild_info")
    public GuildInfo guildInfo;

    @SerializedName("whitelist")
    public int whitelist;

    @SerializedName("charmLv")
    public int charmLevel;

    @SerializedName("isEnthusiast")
    public boolean enthusiast;

    @SerializedName("isRookie")
    public boolean rookie;

    @SerializedName("isPresident")
    public boolean president;

    /**
     * Only Gson fills this array; fromJson never reads an online key, so getOnline returns null
     * for a hand-parsed user.
     */
    @SerializedName("online")
    private int[] online;

    @SerializedName("hasApplyGuild")
    public boolean hasApplyGuild;

    @SerializedName("cp_info")
    public CpInfo cpInfo;

    @SerializedName("nationalFlag")
    public String nationalFlag;

    @SerializedName("actTitles")
    public List<String> actTitles;

    @SerializedName("clientMicType")
    public int clientMicType;

    @SerializedName("pretty_uid_info")
    public PrettyUidInfo prettyUidInfo;

    @SerializedName("vip_info")
    public VipInfo vipInfo;

    @SerializedName("view_me")
    public ViewMeInfo viewMe;

    @SerializedName("hiddenSettings")
    public HiddenSettings hiddenSettings;

    @SerializedName("uinfo_extra")
    public ExtraInfo extraInfo;

    @SerializedName("zone")
    public String zone;

    @SerializedName("gifts")
    public String gifts;

    @SerializedName("isAnchor")
    public boolean anchor;

    /**
     * fromJson fills this through Gson from the JSON text of the supporters array, one Supporter
     * per element.
     */
    @SerializedName("supporters")
    public List<Supporter> supporters;

    @SerializedName("supporters_num")
    public int supportersNum;

    @SerializedName("active_level")
    public int activeLevel;

    /**
     * Ranking rows filled only by Gson; fromJson does not read the list key, so it stays null on
     * that path.
     */
    @SerializedName("list")
    public List<RankedUser> list;

    /**
     * Builds a user from one server object. A field is written only when its key is present, so
     * absent keys keep the declared defaults: position -1, role 10, and constellation
     * UrlConfig.DEFAULT_CONSTELLATION. Any exception after construction is swallowed, and the
     * object is returned with only the fields set before the failure.
     */
    public static UserInfo3 fromJson(JSONObject jsonObject) throws JSONException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        // Stays null until the constructor runs, so an exception raised before that, such as a
        // null jsonObject failing at has, makes the method return null instead of a partly filled
        // user.
        UserInfo3 userInfo = null;
        try {
            // A missing uid key leaves the uid as the text "0", which getUidAsInt and getUid turn
            // into 0.
            String uid = "0";
            if (jsonObject.has("uid")) {
                uid = jsonObject.optString("uid");
            }
            userInfo = new UserInfo3();
            userInfo.uid = uid;
            if(jsonObject.has("zone")){
                userInfo.zone = jsonObject.optString("zone");
            }
            if(jsonObject.has("chatBubble")){
                userInfo.chatBubble = jsonObject.optString("chatBubble");
            }

            // Runs after zone has been read, so a non-empty area inside uinfo_extra replaces it:
            // zone "A" with area "B" ends as "B", while an empty or missing area keeps "A". Moving
            // this block above the zone read would reverse which value wins.
            if (jsonObject.has("uinfo_extra")) {
                // getJSONObject throws when the value is not an object, and the outer catch then
                // stops parsing, so every key handled further down stays unset; the same holds for
                // pretty_uid_info, vip_info, view_me, hidden_settings and cp_info below.
                userInfo.extraInfo = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("uinfo_extra").toString(), ExtraInfo.class);
                if(userInfo.extraInfo != null && !TextUtils.isEmpty(userInfo.extraInfo.area)){
                    userInfo.zone = userInfo.extraInfo.area;
                }
            }

            if (jsonObject.has("pretty_uid_info")) {
                userInfo.prettyUidInfo = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("pretty_uid_info").toString(), PrettyUidInfo.class);
            }

            if (jsonObject.has("vip_info")) {
                userInfo.vipInfo = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("vip_info").toString(), VipInfo.class);
            }

            if (jsonObject.has("view_me")) {
                userInfo.viewMe = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("view_me").toString(), ViewMeInfo.class);
            }

            if (jsonObject.has("hidden_settings")) {
                userInfo.hiddenSettings = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("hidden_settings").toString(), HiddenSettings.class);
            }

            // The opt calls return a fallback instead of throwing on a wrong type, 0 for optInt
            // unless another is given and false for optBoolean, so a present key with bad content
            // sets the fallback rather than keeping the field's default.
            if (jsonObject.has("noble_level")) {
                userInfo.nobleLevel = jsonObject.optInt("noble_level", 0);
            }

            if (jsonObject.has("hasApplyGuild")) {
                userInfo.hasApplyGuild = jsonObject.optBoolean("hasApplyGuild");
            }

            if (jsonObject.has("real_flag")) {
                userInfo.realFlag = jsonObject.optInt("real_flag");
            }

            // The list is created before the inner try, so it exists even when reading fails: an
            // entry that is not a string fails the cast, the inner catch logs it and the titles
            // read so far are kept, and a value that is not an array leaves the list empty.
            // Parsing of the later keys goes on in both cases.
            if (jsonObject.has("actTitles")) {
                userInfo.actTitles = new ArrayList<>();
                try {
                    JSONArray array = jsonObject.getJSONArray("actTitles");
                    for (int i = 0; i < array.length(); i++) {
                        userInfo.actTitles.add((String) array.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject.has("isBanned")) {
                userInfo.banned = jsonObject.optInt("isBanned");
            }

            if (jsonObject.has("video2UNeedCoins")) {
                userInfo.videoToUNeedCoins = jsonObject.optInt("video2UNeedCoins");
            }

            if (jsonObject.has("video2UNeedDefaultCoins")) {
                userInfo.videoToUDefaultCoins = jsonObject.optInt("video2UNeedDefaultCoins");
            }

            if (jsonObject.has("voice2UNeedCoins")) {
                userInfo.voiceToUNeedCoins = jsonObject.optInt("voice2UNeedCoins");
            }

            if (jsonObject.has("im2UNeedCoins")) {
                userInfo.imToUNeedCoins = jsonObject.optInt("im2UNeedCoins");
            }

            if (jsonObject.has("voice2UNeedDefaultCoins")) {
                userInfo.voiceToUDefaultCoins = jsonObject.optInt("voice2UNeedDefaultCoins");
            }

            if (jsonObject.has("im2UNeedDefaultCoins")) {
                userInfo.imToUDefaultCoins = jsonObject.optInt("im2UNeedDefaultCoins");
            }

            if (jsonObject.has("imReplyWordLimit")) {
                userInfo.imReplyWordLimit = jsonObject.optInt("imReplyWordLimit");
            }

            if (jsonObject.has("mobile")) {
                userInfo.mobile = jsonObject.optString("mobile");
            }

            if (jsonObject.has("isPresident")) {
                userInfo.president = jsonObject.optBoolean("isPresident");
            }

            if (jsonObject.has("whitelist")) {
                userInfo.whitelist = jsonObject.optInt("whitelist");
            }

            if (jsonObject.has("isEnthusiast")) {
                userInfo.enthusiast = jsonObject.optBoolean("isEnthusiast");
            }

            if (jsonObject.has("isRookie")) {
                userInfo.rookie = jsonObject.optBoolean("isRookie");
            }

            if (jsonObject.has("sex")) {
                userInfo.sex = jsonObject.optString("sex");
            }

            if (jsonObject.has("nick")) {
                userInfo.nick = jsonObject.optString("nick");
            }

            if (jsonObject.has("sign")) {
                userInfo.sign = jsonObject.optString("sign");
            }

            if (jsonObject.has("avatar")) {
                userInfo.avatar = jsonObject.optString("avatar");
            }

            if (jsonObject.has("birthday")) {
                userInfo.birthday = jsonObject.optString("birthday");
            }

            if (jsonObject.has("identity")) {
                userInfo.identity = jsonObject.optString("identity");
            }

            if (jsonObject.has("school")) {
                userInfo.school = jsonObject.optString("school");
            }

            if (jsonObject.has("height")) {
                userInfo.height = jsonObject.optString("height");
            }
            // The count is read from the key fans here, and below focusNum is read from subs, not
            // from the fansNum and focusNum keys named for Gson, so the two ways of building a
            // user take these counts from different keys.
            if (jsonObject.has("fans")) {
                userInfo.fansNum = jsonObject.optString("fans");
            }

            if (jsonObject.has("subs")) {
                userInfo.focusNum = jsonObject.optString("subs");
            }

            if (jsonObject.has("likes")) {
                userInfo.likes = jsonObject.optString("likes");
            }

            if (jsonObject.has("songs")) {
                userInfo.songs = jsonObject.optString("songs");
            }

            if (jsonObject.has("perfect")) {
                userInfo.perfectText = jsonObject.optString("perfect");
            }

            if (jsonObject.has("photos")) {
                userInfo.photos = jsonObject.optString("photos");
            }

            if (jsonObject.has("age")) {
                userInfo.age = jsonObject.optString("age");
            }

            if (jsonObject.has("listen")) {
                userInfo.listen = jsonObject.optString("listen");
            }

            if (jsonObject.has("distance")) {
                userInfo.distance = jsonObject.optString("distance");
            }

            if (jsonObject.has("avatar")) {
                userInfo.avatar = jsonObject.optString("avatar");
            }

            if (jsonObject.has("avatar")) {
                userInfo.avatar = jsonObject.optString("avatar");
            }

            if (jsonObject.has("friend")) {
                userInfo.friendStatus = jsonObject.optString("friend");
            }

            if (jsonObject.has("lock")) {
                userInfo.locked = jsonObject.optBoolean("lock");
            }

            if (jsonObject.has("singerScore")) {
                userInfo.singerScore = jsonObject.optString("singerScore");
            }

            if (jsonObject.has("levelName")) {
                userInfo.levelName = jsonObject.optString("levelName");
            }

            if (jsonObject.has("singerRank")) {
                userInfo.singerRank = jsonObject.optInt("singerRank");
            }

            if (jsonObject.has("audit_avatar")) {
                userInfo.auditAvatar = jsonObject.optInt("audit_avatar");
            }

            if (jsonObject.has("voice_phone")) {
                userInfo.voicePhone = jsonObject.optInt("voice_phone");
            }

            if (jsonObject.has("video_phone")) {
                userInfo.videoPhone = jsonObject.optInt("video_phone");
            }

            if (jsonObject.has("usong_has_update")) {
                userInfo.usongHasUpdate = jsonObject.optBoolean("usong_has_update");
            }

            // Unlike actTitles, getJSONArray sits outside the inner try, so a medal value that is
            // not an array reaches the outer catch, ends parsing and leaves medals null; a
            // non-string entry only cuts the list short at that entry.
            if (jsonObject.has("medal")) {
                JSONArray array = jsonObject.getJSONArray("medal");
                userInfo.medals = new ArrayList<>();
                try {
                    for (int i = 0; i < array.length(); i++) {
                        userInfo.medals.add((String) array.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Same handling as medal; because both lists are cut independently, a bad entry in
            // either can shift how getMedalInfos pairs names with icons.
            if (jsonObject.has("medalRes")) {
                JSONArray array = jsonObject.getJSONArray("medalRes");
                userInfo.medalRes = new ArrayList<>();
                try {
                    for (int i = 0; i < array.length(); i++) {
                        userInfo.medalRes.add((String) array.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (jsonObject.has("charm")) {
                userInfo.charm = jsonObject.optString("charm");
            }

            if (jsonObject.has("cost")) {
                userInfo.cost = jsonObject.optString("cost");
            }

            if (jsonObject.has("level")) {
                userInfo.level = jsonObject.optString("level");
            }

            if (jsonObject.has("rid")) {
                userInfo.roomId = jsonObject.optString("rid");
            }

            if (jsonObject.has("days")) {
                userInfo.days = jsonObject.optString("days");
            }

            // Overwrites the default role 10 only when the key is present; a present but
            // non-integer value gives 0 through optInt.
            if (jsonObject.has("role")) {
                userInfo.role = jsonObject.optInt("role");
            }

            if (jsonObject.has("roomType")) {
                userInfo.roomType = jsonObject.optString("roomType");
            }

            if (jsonObject.has("popular")) {
                userInfo.popular = jsonObject.optString("popular");
            }

            if (jsonObject.has("issub")) {
                userInfo.isSub = jsonObject.optString("issub");
            }

            if (jsonObject.has("symbol")) {
                userInfo.symbol = jsonObject.optInt("symbol");
            }

            if (jsonObject.has("tag")) {
                userInfo.tag = jsonObject.optString("tag");
            }

            if (jsonObject.has("avatarFrame")) {
                userInfo.avatarFrame = jsonObject.optString("avatarFrame");
            }

            if (jsonObject.has("carFrame")) {
                userInfo.carFrame = jsonObject.optString("carFrame");
            }

            if (jsonObject.has("in_room")) {
                userInfo.inRoom = jsonObject.optInt("in_room");
            }

            if (jsonObject.has("isAdventureKing")) {
                userInfo.adventureKing = jsonObject.optBoolean("isAdventureKing");
            }

            if (jsonObject.has("cp_info")) {
                userInfo.cpInfo = JsonUtils.getGson().fromJson(jsonObject.getJSONObject("cp_info").toString(), CpInfo.class);
            }

            // Replaces the UrlConfig.DEFAULT_CONSTELLATION default only when the key exists;
            // getConstellationName can later overwrite it from a birthday.
            if (jsonObject.has("constellation")) {
                userInfo.constellation = jsonObject.optString("constellation");
            }

            // regTime is kept in seconds, which isRegisteredWithinWeek scales by 1000. getLong,
            // unlike the opt calls around it, throws when the value cannot be read as a number,
            // and the outer catch then ends parsing here.
            if (jsonObject.has("regtime")) {
                userInfo.regTime = jsonObject.getLong("regtime");
            }

            if (jsonObject.has("infoBgImg")) {
                userInfo.infoBgImage = jsonObject.getString("infoBgImg");
            }

            if (jsonObject.has("wealthLv")) {
                userInfo.wealthLevel = jsonObject.optInt("wealthLv", 0);
            }

            if (jsonObject.has("wealthExp")) {
                userInfo.wealthExp = jsonObject.optInt("wealthExp", 0);
            }

            if (jsonObject.has("nextWealthLvExp")) {
                userInfo.nextWealthLevelExp = jsonObject.optInt("nextWealthLvExp", 0);
            }

            // FamilyInfo is built by hand rather than through Gson: family_id, level and tag are
            // each copied only when present, so absent ones stay 0, 0 and null.
            if (jsonObject.has("family")) {
                JSONObject obj = jsonObject.getJSONObject("family");
                userInfo.family = new FamilyInfo();
                if (obj.has("family_id")) {
                    userInfo.family.familyId = obj.optInt("family_id");
                }
                if (obj.has("level")) {
                    userInfo.family.level = obj.optInt("level");
                }
                if (obj.has("tag")) {
                    userInfo.family.tag = obj.optString("tag");
                }
            }

            // avatar, name and id are always assigned through optString, which gives an empty
            // string for a missing key, while label is read only when pretty_uid exists, so a
            // guild without a pretty uid keeps label null.
            if (jsonObject.has("guild_info")) {
                userInfo.guildInfo = new GuildInfo();
                JSONObject obj = jsonObject.getJSONObject("guild_info");
                userInfo.guildInfo.avatar = obj.optString("avatar");
                userInfo.guildInfo.name = obj.optString("name");
                userInfo.guildInfo.id = obj.optString("id");
                if (obj.has("pretty_uid")) {
                    userInfo.guildInfo.prettyUid = obj.optString("pretty_uid");
                    userInfo.guildInfo.label = obj.optString("label");
                }
            }

            if (jsonObject.has("charmLv")) {
                userInfo.charmLevel = jsonObject.optInt("charmLv", 0);
            }

            if (jsonObject.has("nationalFlag")) {
                userInfo.nationalFlag = jsonObject.optString("nationalFlag", "");
            }

            if (jsonObject.has("gifts")) {
                userInfo.gifts = jsonObject.optString("gifts", "");
            }

            if (jsonObject.has("isAnchor")) {
                userInfo.anchor = jsonObject.optBoolean("isAnchor", false);
            }

            if (jsonObject.has("supporters")) {
                // optString hands Gson the supporters array as JSON text, and the anonymous
                // TypeToken subclass keeps the List<Supporter> element type, which a plain
                // List.class would lose.
                userInfo.supporters = JsonUtils.getGson().fromJson(jsonObject.optString("supporters"), new TypeToken<List<Supporter>>(){}.getType());
            }

            if (jsonObject.has("supporters_num")) {
                userInfo.supportersNum = jsonObject.optInt("supporters_num", 0);
            }

            if (jsonObject.has("active_level")) {
                // A present but non-integer active_level falls back to 1, while the other integer
                // keys here fall back to 0.
                userInfo.activeLevel = jsonObject.optInt("active_level", 1);
            }

        } catch (Exception e) {
            // on failure the partly filled object is returned
        }
        // Returns null only when the failure came before construction; otherwise the user as
        // filled up to the key that failed.
        return userInfo;
    }

    public void setAuditAvatar(int auditAvatar) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.auditAvatar = auditAvatar;
    }

    public int getAuditAvatar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return auditAvatar;
    }

    public void setAvatar(String avatar) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.avatar = avatar;
    }

    public List<String> getMedals() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return medals;
    }

    /** Version B's name of getMedalInfos. */
    public List<MedalItem> getMedalItems() {
        // Gives the same result as getMedalInfos, a new list on every call.
        return getMedalInfos();
    }

    /**
     * Builds a new list on each call, one MedalItem per medal name with the icon taken from
     * medalRes at the same index. For example medals [a, b, c] with medalRes [x, y] gives icons x,
     * y and none for c; null medals gives an empty list, and null medalRes leaves every icon
     * unset.
     */
    public List<MedalItem> getMedalInfos() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Reads both fields once so the loop works on a single pair of list references throughout.
        List<String> medalNames = medals;
        List<String> medalResList = medalRes;
        List<MedalItem> infos = new ArrayList<>();
        if (medalNames != null) {
            int size = medalNames.size();
            for (int i = 0; i < size; i++) {
                MedalItem info = new MedalItem();
                info.text = medalNames.get(i);
                if (medalResList != null && medalResList.size() > i) {
                    info.icon = medalResList.get(i);
                }
                infos.add(info);
            }
        }
        return infos;
    }

    public int getInRoom() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return inRoom;
    }

    public String getAvatar() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return avatar;
    }

    public String getChatBubble() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return chatBubble;
    }

    // The looked-up sign is also stored in the constellation field
    public String getConstellationName(String birthday) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // A null birthday, or one with fewer than three dash-separated parts, returns the
        // zodiac_capricorn string and leaves the constellation field as it was.
        if (birthday == null)
            return AppRuntime.getStringById(R.string.zodiac_capricorn);
        AppRuntime.getInstance();
        // Expects year-month-day: part 1 is the month and part 2 the day. Integer.parseInt throws
        // NumberFormatException on a non-numeric part, and this method does not catch it, so
        // callers passing free text must handle it.
        String[] birthdayArr = birthday.split("-");
        int length = 3;
        if(birthdayArr.length < length) {
            return AppRuntime.getStringById(R.string.zodiac_capricorn);
        }
        int month = Integer.parseInt(birthdayArr[1]);
        int day = Integer.parseInt(birthdayArr[2]);

        // Each month has one cutoff day: on or before it the first sign applies, after it the
        // second. For 1995-03-21, month 3 has cutoff 20, so day 21 selects zodiac_aries. A month
        // outside 1 to 12 matches no case, and the current field value is returned unchanged.
        switch (month) {
            case 1:
                constellation = day <= 19 ? AppRuntime.getStringById(R.string.zodiac_capricorn)
                        : AppRuntime.getStringById(R.string.zodiac_aquarius);
                break;
            case 2:
                constellation = day <= 18 ? AppRuntime.getStringById(R.string.zodiac_aquarius)
                        : AppRuntime.getStringById(R.string.a0s);
                break;
            case 3:
                constellation = day <= 20 ? AppRuntime.getStringById(R.string.a0s)
                        : AppRuntime.getStringById(R.string.zodiac_aries);
                break;
            case 4:
                constellation = day <= 19 ? AppRuntime.getStringById(R.string.zodiac_aries)
                        : AppRuntime.getStringById(R.string.a9n);
                break;
            case 5:
                constellation = day <= 20 ? AppRuntime.getStringById(R.string.a9n)
                        : AppRuntime.getStringById(R.string.nz);
                break;
            case 6:
                constellation = day <= 21 ? AppRuntime.getStringById(R.string.nz)
                        : AppRuntime.getStringById(R.string.hu);
                break;
            case 7:
                constellation = day <= 22 ? AppRuntime.getStringById(R.string.hu)
                        : AppRuntime.getStringById(R.string.zodiac_leo);
                break;
            case 8:
                constellation = day <= 22 ? AppRuntime.getStringById(R.string.zodiac_leo)
                        : AppRuntime.getStringById(R.string.ab2);
                break;
            case 9:
                constellation = day <= 22 ? AppRuntime.getStringById(R.string.ab2)
                        : AppRuntime.getStringById(R.string.zodiac_libra);
                break;
            case 10:
                constellation = day <= 23 ? AppRuntime.getStringById(R.string.zodiac_libra)
                        : AppRuntime.getStringById(R.string.a6g);
                break;
            case 11:
                constellation = day <= 21 ? AppRuntime.getStringById(R.string.a6g)
                        : AppRuntime.getStringById(R.string.zodiac_sagittarius);
                break;
            case 12:
                constellation = day <= 21 ? AppRuntime.getStringById(R.string.zodiac_sagittarius)
                        : AppRuntime.getStringById(R.string.zodiac_capricorn);
                break;
        }
        return constellation;
    }

    public int getFansNumAsInt() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Empty, null or the text "null" give 0; any other non-numeric text, such as "1.2k", makes
        // Integer.parseInt throw NumberFormatException to the caller.
        return TextUtils.isEmpty(fansNum) || fansNum.equals("null") ? 0 : Integer.parseInt(fansNum);
    }

    public int getFriendStatusAsInt() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Same parsing rule as getFansNumAsInt, with the same exception on malformed text;
        // isFriend reads the raw text instead and cannot throw.
        return TextUtils.isEmpty(friendStatus) || friendStatus.equals("null") ? 0 : Integer.parseInt(friendStatus);
    }

    public String getNick() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return nick;
    }

    public int[] getOnline() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Returns the array itself, which is null unless Gson filled it.
        return online;
    }

    public String getPopularText() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // popular follows the same parsing rule as the other counts. Above 1000 the value is shown
        // in thousands as a float: 2500 gives "2.5k" and 1234 gives "1.234k", while exactly 1000
        // stays "1000" and 0 gives "0".
        int num = TextUtils.isEmpty(popular) || popular.equals("null") ? 0 : Integer.parseInt(popular);
        return (num > 1000) ? (num / 1000.0f) + "k" : ("" + num);
    }

    public int getPosition() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // -1 until setPosition is called or Gson reads pos.
        return position;
    }

    public int getRoomIdAsInt() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Parsed like the other counts, so a missing room gives 0 and non-numeric text throws
        // NumberFormatException.
        return TextUtils.isEmpty(roomId) || roomId.equals("null") ? 0 : Integer.parseInt(roomId);
    }

    public int getRole() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // 10 when neither the server nor setRole supplied a role.
        return role;
    }

    public int getSexAsInt() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // setSex stores its int as text, so a value written there parses back unchanged here.
        return TextUtils.isEmpty(sex) || sex.equals("null") ? 0 : Integer.parseInt(sex);
    }

    public String getSign() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return sign;
    }

    /**
     * Returns the stored avatar as is; unlike getValidAvatarUrl it passes the text "null" through.
     */
    public String getAvatarUrl() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        return avatar;
    }

    public int getUidAsInt() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // fromJson stores "0" for a missing uid, which gives 0 here; non-numeric text throws
        // NumberFormatException.
        return (TextUtils.isEmpty(uid) || uid.equals("null") ? 0 : Integer.parseInt(uid));
    }

    public String getZone() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return zone;
    }

    public String getValidAvatarUrl() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Only the literal text "null" is replaced by an empty string; a null or empty avatar is
        // returned unchanged, so callers still need a null check.
        if (!TextUtils.isEmpty(avatar)) {
            if (avatar.equals("null")) {
                return "";
            }
        }
        return avatar;
    }

    public boolean isFriend() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // True for friendStatus "1" or "2"; null, "0" or any other text is false, and since
        // nothing is parsed, malformed values cannot throw.
        return "1".equals(friendStatus) || "2".equals(friendStatus);
    }

    public boolean isRegisteredWithinWeek() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // regTime holds seconds, so it is scaled to milliseconds before DateUtils.daysBetween
        // compares it with the current time; a day count of 7 or less counts as within a week. A
        // regTime of 0 is measured from the epoch.
        return DateUtils.daysBetween(regTime * 1000, System.currentTimeMillis()) <= 7;
    }

    public void setFriendStatus(int friendStatus) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Stores the int as text, for example 2 becomes "2", which both getFriendStatusAsInt and
        // isFriend read back.
        this.friendStatus = "" + friendStatus;
    }

    public void setIsSub(String isSub) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.isSub = isSub;
    }

    public void setNick(String nick) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.nick = nick;
    }

    public void setPosition(int position) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.position = position;
    }

    public void setRole(int role) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.role = role;
    }

    public void setSex(int sex) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Stored as text, for example 1 becomes "1", matching the string the server sends.
        this.sex = "" + sex;
    }

    public void setUid(int uid) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Stored as text so getUidAsInt can parse it back; the value survives Integer.parseInt for
        // any int, including negatives.
        this.uid = "" + uid;
    }

    /**
     * Family badge data, filled field by field in fromJson or restored from a Parcel.
     */
    public static final class FamilyInfo implements Parcelable {
        @SerializedName("family_id")
        public int familyId;
        @SerializedName("level")
        public int level;
        @SerializedName("tag")
        public String tag;

        /**
         * Must read in exactly the order writeToParcel writes, familyId, level, tag; swapping any
         * two would load values into the wrong fields.
         */
        public FamilyInfo(Parcel in) {
            familyId = in.readInt();
            level = in.readInt();
            tag = in.readString();
        }

        /**
         * Android looks up this static field by name to rebuild FamilyInfo objects and arrays from
         * a Parcel, so it must stay public, static and named CREATOR.
         */
        public static final Creator<FamilyInfo> CREATOR = new Creator<FamilyInfo>() {
            @Override
            public FamilyInfo createFromParcel(Parcel in) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return new FamilyInfo(in);
            }

            @Override
            public FamilyInfo[] newArray(int size) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                return new FamilyInfo[size];
            }
        };

        /**
         * Used by fromJson, which then sets only the keys present in the family object.
         */
        public FamilyInfo() {
        }

        @Override
        public int describeContents() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            // 0 means the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            dest.writeInt(familyId);
            dest.writeInt(level);
            dest.writeString(tag);
        }
    }

    /**
     * Filled by hand in fromJson rather than by Gson; label is copied only when pretty_uid is
     * present.
     */
    public static final class GuildInfo {
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("name")
        public String name;
        @SerializedName("id")
        public String id;
        @SerializedName("pretty_uid")
        public String prettyUid;
        @SerializedName("label")
        public String label;

        public GuildInfo() {
        }

    }

    /**
     * Parsed by Gson from the pretty_uid_info object inside fromJson.
     */
    public static final class PrettyUidInfo implements Serializable {
        @SerializedName("uid")
        public String uid;
        @SerializedName("label")
        public int label;
        @SerializedName("level")
        public int level;
    }

    /**
     * Gson writes the private fields directly by reflection, so they need no setters; isVip is the
     * only one with a getter here.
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

        /**
         * Returns the server's int as given, 0 when is_vip was absent.
         */
        public int getIsVip() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return isVip;
        }
    }

    /**
     * Parsed by Gson from view_me; both counts stay as text.
     */
    public static final class ViewMeInfo implements Serializable {
        @SerializedName("total_view_num")
        public String totalViewNum;

        @SerializedName("new_view_num")
        public String newViewNum;


    }

    /**
     * Gson fills the private fields by reflection; in fromJson this object is read from the
     * hidden_settings key.
     */
    public static final class HiddenSettings implements Serializable {
        @SerializedName("online")
        private String online;

        @SerializedName("ranking")
        private String ranking;

        @SerializedName("ranking_popup")
        private int rankingPopup;

        @SerializedName("online_popup")
        private int onlinePopup;

        @SerializedName("refuse_accost")
        private int refuseAccost;

        @SerializedName("act_ranking")
        private int actRanking;
    }

    /**
     * Parsed by Gson from uinfo_extra in fromJson, where a non-empty area also overrides the
     * user's zone.
     */
    public static final class ExtraInfo implements Serializable {

        @SerializedName("default_path")
        public String defaultPath;
        @SerializedName("default_path_temp")
        public String defaultPathTemp;
        @SerializedName("path1")
        public String path1;
        @SerializedName("path2")
        public String path2;
        @SerializedName("path3")
        public String path3;
        @SerializedName("path4")
        public String path4;
        @SerializedName("path5")
        public String path5;
        @SerializedName("country")
        public String country;
        @SerializedName("question")
        public String question;
        @SerializedName("qid")
        public int qid;
        @SerializedName("ques_type")
        public int questionType;
        @SerializedName("area")
        public String area;
        @SerializedName("job")
        public String job;
        @SerializedName("body")
        public String body;

        @SerializedName("friend_goal")
        public String friendGoal;
        @SerializedName("smoke")
        public String smoke;
        @SerializedName("drink")
        public String drink;
        @SerializedName("bodybuilding")
        public String bodybuilding;
        @SerializedName("pet")
        public String pet;
        @SerializedName("content")
        public String content;
        @SerializedName("duration")
        public int duration;
        @SerializedName("fc_path")
        public String fcPath;

        /**
         * This and the path getters below return the stored text as is, null when the server left
         * the key out.
         */
        public String getDefaultPath() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return defaultPath;
        }

        public String getPath1() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return path1;
        }

        public String getPath2() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return path2;
        }

        public String getPath3() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return path3;
        }

        public String getPath4() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return path4;
        }

        public String getPath5() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return path5;
        }
    }

    /**
     * One element of the supporters list, filled by Gson through reflection on its private fields.
     */
    public static final class Supporter implements Serializable {
        @SerializedName("nick")
        private String nick;
        @SerializedName("uid")
        private String uid;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("score")
        private long score;

        public String getNick() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return nick;
        }

        public String getAvatar() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return avatar;
        }

        public long getScore() {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            return score;
        }
    }

    /**
     * One row of a room's charm ranking.
     */
    public static final class RankedUser implements Serializable {
        @SerializedName("uid")
        public int uid;
        @SerializedName("avatar")
        public String avatar;
        @SerializedName("nick")
        public String nick;
        @SerializedName("value")
        public int value;
        @SerializedName("ranking")
        public int ranking;
    }

    /** Version B's name: the follow state (friendStatus: 0 none, 1 following, 2 mutual). */
    public int getFollowState() {
        // Same parsing, and the same NumberFormatException on malformed text, as
        // getFriendStatusAsInt.
        return getFriendStatusAsInt();
    }

    public String getName() {
        // Returns the nick exactly as getNick does.
        return getNick();
    }

    public int getUid() {
        // Parses through getUidAsInt, so a non-numeric uid throws NumberFormatException and a
        // missing one gives 0.
        return getUidAsInt();
    }
}
