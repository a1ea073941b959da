/*
 * Holds one user's room profile as Gson reads it from JSON, with each field bound to its key by
 * SerializedName, and projects it onto AccountState objects. applyBasic and applyFull write into
 * an existing AccountState, creating its RoomSummary first when it is absent. toOverlay and
 * toRoomUser build a new AccountState instead. The three paths copy different subsets of fields.
 * equals, hashCode and toString cover all 27 fields, and the nested BatchUserRes wraps a JSON list
 * of these records.
 */
package app.room;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.common.ReadTracker;

import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountState;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is private and final, so an instance does not change once built; getUid is the only
 * plain accessor.
 */
public final class RoomUserInfo {
  @SerializedName("actTitles")
  private final String actTitles;
  @SerializedName("avatar")
  private final String avatar;
  @SerializedName("avatarFrame")
  private final String avatarFrame;
  @SerializedName("chatBubble")
  private final String chatBubble;
  /**
   * This JSON key uses snake_case, as do couple_nick, couple_uid and noble_level, so the
   * annotation value, not the Java field name, must match the payload.
   */
  @SerializedName("couple_lv")
  private final int coupleLv;
  @SerializedName("couple_nick")
  private final String coupleNick;
  @SerializedName("couple_uid")
  private final int coupleUid;
  @SerializedName("familyLevel")
  private final int familyLevel;
  @SerializedName("familyTag")
  private final String familyTag;
  @SerializedName("guildTag")
  private final String guildTag;
  @SerializedName("guildTagUrl")
  private final String guildTagUrl;
  @SerializedName("medal")
  private final String medal;
  @SerializedName("nick")
  private final String nick;
  @SerializedName("noble_level")
  private final int nobleLevel;
  @SerializedName("role")
  private final int role;
  @SerializedName("sex")
  private final int sex;
  @SerializedName("symbol")
  private final int symbol;
  @SerializedName("uid")
  private final int uid;
  @SerializedName("uidLevel")
  private final int uidLevel;
  @SerializedName("vipMedalImg")
  private final String vipMedalImg;
  @SerializedName("vipName")
  private final String vipName;
  @SerializedName("wealthLv")
  private final int wealthLv;
  @SerializedName("carFrame")
  private final String carFrame;
  @SerializedName("carDiyJson")
  private final String carDiyJson;
  @SerializedName("entryShow")
  private final String entryShow;
  @SerializedName("rookieGiftId")
  private final int rookieGiftId;
  /**
   * Kept as an int and copied unchanged into the summary's isFans by applyBasic and applyFull.
   */
  @SerializedName("isFans")
  private final int isFans;

  /**
   * Takes all 27 values positionally, in field order, and copyOf relies on that order. Because
   * many neighbouring parameters share a type, swapping two Strings or two ints still compiles.
   */
  public RoomUserInfo(String actTitles, String avatar, String avatarFrame, String chatBubble, int coupleLv, String coupleNick, int coupleUid, int familyLevel, String familyTag, String guildTag, String guildTagUrl, String medal, String nick, int nobleLevel, int role, int sex, int symbol, int uid, int uidLevel, String vipMedalImg, String vipName, int wealthLv, String carFrame, String carDiyJson, String entryShow, int rookieGiftId, int isFans) {
    super();
    this.actTitles = actTitles;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.chatBubble = chatBubble;
    this.coupleLv = coupleLv;
    this.coupleNick = coupleNick;
    this.coupleUid = coupleUid;
    this.familyLevel = familyLevel;
    this.familyTag = familyTag;
    this.guildTag = guildTag;
    this.guildTagUrl = guildTagUrl;
    this.medal = medal;
    this.nick = nick;
    this.nobleLevel = nobleLevel;
    this.role = role;
    this.sex = sex;
    this.symbol = symbol;
    this.uid = uid;
    this.uidLevel = uidLevel;
    this.vipMedalImg = vipMedalImg;
    this.vipName = vipName;
    this.wealthLv = wealthLv;
    this.carFrame = carFrame;
    this.carDiyJson = carDiyJson;
    this.entryShow = entryShow;
    this.rookieGiftId = rookieGiftId;
    this.isFans = isFans;
  }

  /**
   * Builds a new instance from the source's fields in constructor order. String references are
   * shared, and because String is immutable the copy cannot be changed through them. A null source
   * throws NullPointerException on the first field read.
   */
  public static RoomUserInfo copyOf(RoomUserInfo source) {
    int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    RoomUserInfo copy = new RoomUserInfo(source.actTitles, source.avatar, source.avatarFrame, source.chatBubble, source.coupleLv, source.coupleNick, source.coupleUid, source.familyLevel, source.familyTag, source.guildTag, source.guildTagUrl, source.medal, source.nick, source.nobleLevel, source.role, source.sex, source.symbol, source.uid, source.uidLevel, source.vipMedalImg, source.vipName, source.wealthLv, source.carFrame, source.carDiyJson, source.entryShow, source.rookieGiftId, source.isFans);
    ReadTracker.readCount = ~(count / 13);
    return copy;
  }

  public final int getUid() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    return this.uid;
  }

  /**
   * Writes only nick, role and a few summary fields, and leaves uid and every other summary field
   * as they were, without calling markUpdated. nick goes into both the nick name and the display
   * name.
   */
  public final void applyBasic(AccountState model) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Every later step dereferences getSummary(), so a missing summary is created first; without
    // this the first summary write would throw NullPointerException.
    if(model.getSummary() == null) {
      model.setSummary(new AccountState.RoomSummary());
    }
    model.setNickName(this.nick);
    model.setDisplayName(this.nick);
    model.setRole(this.role);
    model.getSummary().rookieGiftId = this.rookieGiftId;
    model.getSummary().entryShow = this.entryShow;
    model.getSummary().carDiyJson = this.carDiyJson;
    model.getSummary().carFrame = this.carFrame;
    model.getSummary().setAvatar(this.avatar);
    model.getSummary().isFans = this.isFans;
    model.getSummary().coupleNick = this.coupleNick;
  }

  /**
   * Copies every profile field except rookieGiftId into the model. markUpdated is called after the
   * top-level setters and before the summary fields are filled.
   */
  public final void applyFull(AccountState model) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if(model.getSummary() == null) {
      model.setSummary(new AccountState.RoomSummary());
    }
    // Unlike applyBasic, this overwrites the model's uid with this record's uid.
    model.setUid(this.uid);
    model.setNickName(this.nick);
    model.setDisplayName(this.nick);
    model.setRole(this.role);
    model.markUpdated();
    model.getSummary().entryShow = this.entryShow;
    model.getSummary().carDiyJson = this.carDiyJson;
    model.getSummary().carFrame = this.carFrame;
    model.getSummary().actTitles = this.actTitles;
    model.getSummary().setAvatar(this.avatar);
    model.getSummary().avatarFrame = this.avatarFrame;
    model.getSummary().setChatBubble(this.chatBubble);
    model.getSummary().coupleLv = this.coupleLv;
    model.getSummary().coupleNick = this.coupleNick;
    model.getSummary().coupleUid = this.coupleUid;
    model.getSummary().familyLevel = this.familyLevel;
    model.getSummary().familyTag = this.familyTag;
    model.getSummary().guildTag = this.guildTag;
    model.getSummary().guildTagUrl = this.guildTagUrl;
    model.getSummary().setMedal(this.medal);
    model.getSummary().setNobleLevel(this.nobleLevel);
    model.getSummary().setSex(this.sex);
    model.getSummary().setSymbol(this.symbol);
    model.getSummary().uidLevel = this.uidLevel;
    model.getSummary().vipMedalImg = this.vipMedalImg;
    model.getSummary().vipName = this.vipName;
    model.getSummary().wealthLv = this.wealthLv;
    model.getSummary().isFans = this.isFans;
  }

  /**
   * Creates a fresh AccountState with its own new RoomSummary and fills it the way applyFull does.
   * It also writes rookieGiftId, but it never writes isFans, which therefore stays as the new
   * RoomSummary sets it.
   */
  public final AccountState toOverlay() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    AccountState model = new AccountState();
    // The summary is created up front, so no null check is needed before the getSummary() calls
    // that follow.
    model.setSummary(new AccountState.RoomSummary());
    model.setUid(this.uid);
    model.setNickName(this.nick);
    model.setDisplayName(this.nick);
    model.setRole(this.role);
    model.markUpdated();
    model.getSummary().rookieGiftId = this.rookieGiftId;
    model.getSummary().entryShow = this.entryShow;
    model.getSummary().carDiyJson = this.carDiyJson;
    model.getSummary().carFrame = this.carFrame;
    model.getSummary().actTitles = this.actTitles;
    model.getSummary().setAvatar(this.avatar);
    model.getSummary().avatarFrame = this.avatarFrame;
    model.getSummary().setChatBubble(this.chatBubble);
    model.getSummary().coupleLv = this.coupleLv;
    model.getSummary().coupleNick = this.coupleNick;
    model.getSummary().coupleUid = this.coupleUid;
    model.getSummary().familyLevel = this.familyLevel;
    model.getSummary().familyTag = this.familyTag;
    model.getSummary().guildTag = this.guildTag;
    model.getSummary().guildTagUrl = this.guildTagUrl;
    model.getSummary().setMedal(this.medal);
    model.getSummary().setNobleLevel(this.nobleLevel);
    model.getSummary().setSex(this.sex);
    model.getSummary().setSymbol(this.symbol);
    model.getSummary().uidLevel = this.uidLevel;
    model.getSummary().vipMedalImg = this.vipMedalImg;
    model.getSummary().vipName = this.vipName;
    model.getSummary().wealthLv = this.wealthLv;
    return model;
  }

  /**
   * Delegates to toOverlay, so each call returns a separate new AccountState.
   */
  public final AccountState toRoomUser() { return toOverlay(); }

  /**
   * Compares all 27 fields in declaration order and stops at the first difference. Strings go
   * through Intrinsics.areEqual, so two nulls count as equal, while a null against a non-null does
   * not.
   */
  @Override
  public final boolean equals(Object other) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if(this == other) {
      return true;
    }
    if(!(other instanceof RoomUserInfo)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.actTitles, ((RoomUserInfo)other).actTitles)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.avatar, ((RoomUserInfo)other).avatar)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.avatarFrame, ((RoomUserInfo)other).avatarFrame)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.chatBubble, ((RoomUserInfo)other).chatBubble)) {
      return false;
    }
    if(this.coupleLv != ((RoomUserInfo)other).coupleLv) {
      return false;
    }
    if(!Intrinsics.areEqual(this.coupleNick, ((RoomUserInfo)other).coupleNick)) {
      return false;
    }
    if(this.coupleUid != ((RoomUserInfo)other).coupleUid) {
      return false;
    }
    if(this.familyLevel != ((RoomUserInfo)other).familyLevel) {
      return false;
    }
    if(!Intrinsics.areEqual(this.familyTag, ((RoomUserInfo)other).familyTag)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.guildTag, ((RoomUserInfo)other).guildTag)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.guildTagUrl, ((RoomUserInfo)other).guildTagUrl)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.medal, ((RoomUserInfo)other).medal)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.nick, ((RoomUserInfo)other).nick)) {
      return false;
    }
    if(this.nobleLevel != ((RoomUserInfo)other).nobleLevel) {
      return false;
    }
    if(this.role != ((RoomUserInfo)other).role) {
      return false;
    }
    if(this.sex != ((RoomUserInfo)other).sex) {
      return false;
    }
    if(this.symbol != ((RoomUserInfo)other).symbol) {
      return false;
    }
    if(this.uid != ((RoomUserInfo)other).uid) {
      return false;
    }
    if(this.uidLevel != ((RoomUserInfo)other).uidLevel) {
      return false;
    }
    if(!Intrinsics.areEqual(this.vipMedalImg, ((RoomUserInfo)other).vipMedalImg)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.vipName, ((RoomUserInfo)other).vipName)) {
      return false;
    }
    if(this.wealthLv != ((RoomUserInfo)other).wealthLv) {
      return false;
    }
    if(!Intrinsics.areEqual(this.carFrame, ((RoomUserInfo)other).carFrame)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.carDiyJson, ((RoomUserInfo)other).carDiyJson)) {
      return false;
    }
    if(!Intrinsics.areEqual(this.entryShow, ((RoomUserInfo)other).entryShow)) {
      return false;
    }
    if(this.rookieGiftId != ((RoomUserInfo)other).rookieGiftId) {
      return false;
    }
    return this.isFans == ((RoomUserInfo)other).isFans;
  }

  @Override
  public final int hashCode() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // Folds the same 27 fields that equals uses, with multiplier 31; a null String adds 0, so
    // equal records hash alike, and int overflow simply wraps. For example, if every String is
    // null and every int is 0 except rookieGiftId = 1, the result is (0 + 1) * 31 + 0 = 31, while
    // isFans = 1 alone gives 1.
    return (((((((((((((((((((((((((
        (this.actTitles == null ? 0 : this.actTitles.hashCode()) * 0x1F
        + (this.avatar == null ? 0 : this.avatar.hashCode())) * 0x1F
        + (this.avatarFrame == null ? 0 : this.avatarFrame.hashCode())) * 0x1F
        + (this.chatBubble == null ? 0 : this.chatBubble.hashCode())) * 0x1F
        + this.coupleLv) * 0x1F
        + (this.coupleNick == null ? 0 : this.coupleNick.hashCode())) * 0x1F
        + this.coupleUid) * 0x1F
        + this.familyLevel) * 0x1F
        + (this.familyTag == null ? 0 : this.familyTag.hashCode())) * 0x1F
        + (this.guildTag == null ? 0 : this.guildTag.hashCode())) * 0x1F
        + (this.guildTagUrl == null ? 0 : this.guildTagUrl.hashCode())) * 0x1F
        + (this.medal == null ? 0 : this.medal.hashCode())) * 0x1F
        + (this.nick == null ? 0 : this.nick.hashCode())) * 0x1F
        + this.nobleLevel) * 0x1F
        + this.role) * 0x1F
        + this.sex) * 0x1F
        + this.symbol) * 0x1F
        + this.uid) * 0x1F
        + this.uidLevel) * 0x1F
        + (this.vipMedalImg == null ? 0 : this.vipMedalImg.hashCode())) * 0x1F
        + (this.vipName == null ? 0 : this.vipName.hashCode())) * 0x1F
        + this.wealthLv) * 0x1F
        + (this.carFrame == null ? 0 : this.carFrame.hashCode())) * 0x1F
        + (this.carDiyJson == null ? 0 : this.carDiyJson.hashCode())) * 0x1F
        + (this.entryShow == null ? 0 : this.entryShow.hashCode())) * 0x1F
        + this.rookieGiftId) * 0x1F
        + this.isFans;
  }

  @Override
  public final String toString() {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // The snake_case fields are labelled with their JSON keys, such as couple_lv and noble_level,
    // and not with the Java field names.
    return "BRO(actTitles=" + this.actTitles + ", avatar=" + this.avatar + ", avatarFrame=" + this.avatarFrame + ", chatBubble=" + this.chatBubble + ", couple_lv=" + this.coupleLv + ", couple_nick=" + this.coupleNick + ", couple_uid=" + this.coupleUid + ", familyLevel=" + this.familyLevel + ", familyTag=" + this.familyTag + ", guildTag=" + this.guildTag + ", guildTagUrl=" + this.guildTagUrl + ", medal=" + this.medal + ", nick=" + this.nick + ", noble_level=" + this.nobleLevel + ", role=" + this.role + ", sex=" + this.sex + ", symbol=" + this.symbol + ", uid=" + this.uid + ", uidLevel=" + this.uidLevel + ", vipMedalImg=" + this.vipMedalImg + ", vipName=" + this.vipName + ", wealthLv=" + this.wealthLv + ", carFrame=" + this.carFrame + ", carDiyJson=" + this.carDiyJson + ", entryShow=" + this.entryShow + ", rookieGiftId=" + this.rookieGiftId + ", isFans=" + this.isFans + ')';
  }

  /**
   * Wraps the array under the JSON key list. The field has no initializer and no setter, so it
   * holds whatever Gson assigns and stays null when the key is absent.
   */
  public static final class BatchUserRes {
    @SerializedName("list")
    private List<RoomUserInfo> list;

    /**
     * May return null, and the list is handed out directly rather than copied.
     */
    public final List<RoomUserInfo> getList() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return this.list;
    }

    @Override
    public final boolean equals(Object other) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      if(this == other) {
        return true;
      }
      if(!(other instanceof BatchUserRes)) {
        return false;
      }
      BatchUserRes res = (BatchUserRes)other;
      // Two wrappers are equal when both lists are null, or when the lists match element by
      // element through RoomUserInfo.equals.
      if(!Intrinsics.areEqual(this.list, res.list)) {
        return false;
      }
      return true;
    }

    @Override
    public final int hashCode() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      List<RoomUserInfo> list = this.list;
      // A null list hashes to 0, which matches equals treating two null lists as equal.
      return list == null ? 0 : list.hashCode();
    }

    @Override
    public final String toString() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return "BatchUserRes(list=" + this.list + ")";
    }
  }

}
