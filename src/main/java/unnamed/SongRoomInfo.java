package unnamed;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import static app.common.ReadTracker.readCount;

/**
 * Room or song entry mapped from JSON by field name; Serializable so it can be passed whole.
 */
public final class SongRoomInfo
  implements Serializable
{
  @JsonField("coins")
  private int coins;
  @JsonField("rid")
  public int roomId;
  @JsonField("desc")
  private String desc;
  @JsonField("themeType")
  public int themeType;
  @JsonField("smalltypename")
  private String smallTypeName;
  @JsonField("actInfo")
  public ShareItem actInfo;
  @JsonField("bottle")
  private String bottle;
  @JsonField("type")
  private int type;
  @JsonField("name")
  private String name;
  @JsonField("artist")
  private String artist;
  @JsonField("lyric_first")
  private String lyricFirst;
  @JsonField("lyric_second")
  private String lyricSecond;
  @JsonField("music_id")
  private int musicId;
  @JsonField("typename")
  private String typeName;
  @JsonField("fromUid")
  private int fromUid;
  @JsonField("singcnt")
  private int singCount;
  @JsonField("from_usid")
  private int fromUsid;
  @JsonField("fromAvatar")
  private String fromAvatar;
  @JsonField("fromUrl")
  private String fromUrl;
  @JsonField("baseDuration")
  private int baseDuration;
  @JsonField("baseSex")
  private int baseSex;
  @JsonField("tpinfo")
  private TopicInfo tpInfo;
  @JsonField("charm")
  private int charm;
  /**
   * Kept as a raw array; getOnline returns this same reference.
   */
  @JsonField("online")
  private int[] online;
  @JsonField("photo")
  private ArrayList<String> photos;
  @JsonField("giftTop3")
  private ArrayList<GiftTopUser> giftTop3;
  @JsonField("is_subcribe")
  private int subscribed;
  @JsonField("us_addtime")
  private long userAddTime;
  @JsonField("chorus_count")
  private int chorusCount;
  @JsonField("censor_id")
  public int censorId;
  @JsonField("noble_level")
  public int nobleLevel;
  @JsonField("is_video_user")
  private int videoUser;
  @JsonField("chat_coin")
  private int chatCoin;
  @JsonField("content")
  private String content;
  @JsonField("video_url")
  private String videoUrl;
  @JsonField("img_url")
  private String imgUrl;
  @JsonField("is_vioce_sweetheart")
  private int voiceSweetheart;
  @JsonField("list")
  private List<RoomMember> list;
  @JsonField("is_vip")
  private int vip;
  @JsonField("isLike")
  private int like;
  @JsonField("in_room")
  private int inRoom;
  @JsonField("real_flag")
  private int realFlag;
  @JsonField("uid")
  private int uid;
  @JsonField("nick")
  private String nick;
  @JsonField("sex")
  private int sex;
  @JsonField("age")
  private int age;
  @JsonField("zone")
  private String zone;
  @JsonField("avatar")
  private String avatar;
  @JsonField("avatar_frame")
  private String avatarFrame;
  @JsonField("usid")
  private int usid;
  @JsonField("smalltype")
  private int smallType;
  @JsonField("likes")
  private int likes;
  @JsonField("weekRank")
  private int weekRank;
  @JsonField("like_flag")
  private int likeFlag;
  @JsonField("status")
  private int status;
  @JsonField("model")
  private int model;
  @JsonField("clientType")
  public int clientType;
  @JsonField("comments")
  private int comments;
  @JsonField("actId")
  public int actId;
  
  public final int getUid()
  {
    // Every accessor in this file updates the shared readCount counter before its real work.
    readCount = ~(readCount / 13);
    return uid;
  }
  
  public final long getUserAddTime()
  {
    readCount = ~(readCount / 13);
    return userAddTime;
  }
  
  public final int getUsid()
  {
    readCount = ~(readCount / 13);
    return usid;
  }
  
  public final String getZone()
  {
    readCount = ~(readCount / 13);
    return zone;
  }
  
  /**
   * Only the value 1 counts as a video user; any other value means false.
   */
  public final boolean isVideoUser()
  {
    readCount = ~(readCount / 13);
    if (videoUser == 1) {
      return true;
    }
    return false;
  }
  
  public final void setComments(int comments)
  {
    readCount = ~(readCount / 13);
    this.comments = comments;
  }
  
  public final void setLike(int like)
  {
    readCount = ~(readCount / 13);
    this.like = like;
  }
  
  public final void setSubscribed(int subscribed)
  {
    readCount = ~(readCount / 13);
    this.subscribed = subscribed;
  }
  
  public final void setLikeFlag(int likeFlag)
  {
    readCount = ~(readCount / 13);
    this.likeFlag = likeFlag;
  }
  
  public final void setLikes(int likes)
  {
    readCount = ~(readCount / 13);
    this.likes = likes;
  }
  
  public final void setPhotos(ArrayList<String> photos)
  {
    readCount = ~(readCount / 13);
    this.photos = photos;
  }
  
  public final void setTpInfo(TopicInfo tpInfo)
  {
    readCount = ~(readCount / 13);
    this.tpInfo = tpInfo;
  }
  
  public final void setUid(int uid)
  {
    readCount = ~(readCount / 13);
    this.uid = uid;
  }
  
  public final void setUsid(int usid)
  {
    readCount = ~(readCount / 13);
    this.usid = usid;
  }
  
  public final int getAge()
  {
    readCount = ~(readCount / 13);
    return age;
  }
  
  public final String getArtist()
  {
    readCount = ~(readCount / 13);
    return artist;
  }
  
  public final String getAvatar()
  {
    readCount = ~(readCount / 13);
    return avatar;
  }
  
  public final String getAvatarFrame()
  {
    readCount = ~(readCount / 13);
    return avatarFrame;
  }
  
  public final String getBottle()
  {
    readCount = ~(readCount / 13);
    return bottle;
  }
  
  /**
   * Which key is compared depends on the other object: uid when other.videoUser is 1, otherwise
   * usid.
   */
  @Override
  public final boolean equals(Object object)
  {
    readCount = ~(readCount / 13);
    if (this == object) {
      return true;
    }
    // Requires the exact same class, so a subclass instance never compares equal.
    if ((object == null) || (SongRoomInfo.class != object.getClass())) {
      return false;
    }
    SongRoomInfo other = (SongRoomInfo)object;
    // Video users are matched by uid, all others by usid
    if (other.videoUser == 1)
    {
      // Because the choice of key follows other, a.equals(b) and b.equals(a) can give different
      // answers when only one side is a video user.
      if (uid != other.uid)
        return false;
    }
    else if (usid != other.usid) {
      return false;
    }
    return true;
  }
  
  public final int getCharm()
  {
    readCount = ~(readCount / 13);
    return charm;
  }
  
  public final int getChorusCount()
  {
    readCount = ~(readCount / 13);
    return chorusCount;
  }
  
  public final int getComments()
  {
    readCount = ~(readCount / 13);
    return comments;
  }
  
  /**
   * Hashes only usid; two video users equal by uid but with different usid get different hashes.
   */
  @Override
  public final int hashCode()
  {
    readCount = ~(readCount / 13);
    return Objects.hash(new Object[] { Integer.valueOf(usid) });
  }
  
  /**
   * Returns an empty string for null or empty desc, never null.
   */
  public final String getDesc()
  {
    readCount = ~(readCount / 13);
    if (TextUtils.isEmpty(desc))
    {
      return "";
    }
    // Trims, then turns each run of two or more newlines into one, so "a\n\n\nb" becomes "a\nb".
    return Pattern.compile("\\n{2,}").matcher(desc.trim()).replaceAll("\n");
  }
  
  /**
   * Returns the stored list itself, not a copy; changes made by the caller show in this object.
   */
  public final ArrayList getGiftTop3()
  {
    readCount = ~(readCount / 13);
    return giftTop3;
  }
  
  public final int getInRoom()
  {
    readCount = ~(readCount / 13);
    return inRoom;
  }
  
  public final int getLike()
  {
    readCount = ~(readCount / 13);
    return like;
  }
  
  public final int getSubscribed()
  {
    readCount = ~(readCount / 13);
    return subscribed;
  }
  
  public final int getVoiceSweetheart()
  {
    readCount = ~(readCount / 13);
    return voiceSweetheart;
  }
  
  public final int getLikeFlag()
  {
    readCount = ~(readCount / 13);
    return likeFlag;
  }
  
  public final int getLikes()
  {
    readCount = ~(readCount / 13);
    return likes;
  }
  
  public final List<RoomMember> getList()
  {
    readCount = ~(readCount / 13);
    return list;
  }
  
  public final int getModel()
  {
    readCount = ~(readCount / 13);
    return model;
  }
  
  public final int getMusicId()
  {
    readCount = ~(readCount / 13);
    return musicId;
  }
  
  public final String getName()
  {
    readCount = ~(readCount / 13);
    return name;
  }
  
  public final String getNick()
  {
    readCount = ~(readCount / 13);
    return nick;
  }
  
  public final int[] getOnline()
  {
    readCount = ~(readCount / 13);
    return online;
  }
  
  public final ArrayList getPhotos()
  {
    readCount = ~(readCount / 13);
    return photos;
  }
  
  public final int getSex()
  {
    readCount = ~(readCount / 13);
    return sex;
  }
  
  public final TopicInfo getTpInfo()
  {
    readCount = ~(readCount / 13);
    return tpInfo;
  }
  
  public final int getType()
  {
    readCount = ~(readCount / 13);
    return type;
  }
  
  /**
   * Topic attached to a room; musicId is mapped from JSON but has no accessor.
   */
  public static final class TopicInfo
    implements Serializable
  {
    @JsonField("id")
    private int id;
    @JsonField("name")
    private String name;
    @JsonField("musicId")
    private int musicId;
    
    public final int getId()
    {
      readCount = ~(readCount / 13);
      return id;
    }
    
    public final String getName()
    {
      readCount = ~(readCount / 13);
      return name;
    }
    
    public final void setId(int id)
    {
      readCount = ~(readCount / 13);
      this.id = id;
    }
    
    public final void setName(String name)
    {
      readCount = ~(readCount / 13);
      this.name = name;
    }
  }
  
  /**
   * Member entry in the room list; uid is a String here, not an int as in SongRoomInfo.
   */
  public static final class RoomMember
    implements Serializable
  {
    @JsonField("uid")
    private String uid;
    @JsonField("nick")
    private String nick;
    @JsonField("avatar")
    private String avatar;
    @JsonField("rid")
    private int rid;
    @JsonField("in_roomX")
    private int inRoomX;
    
    public final String getAvatar()
    {
      readCount = ~(readCount / 13);
      return avatar;
    }
    
    public final int getInRoomX()
    {
      readCount = ~(readCount / 13);
      return inRoomX;
    }
    
    public final String getNick()
    {
      readCount = ~(readCount / 13);
      return nick;
    }
    
    public final int getRid()
    {
      readCount = ~(readCount / 13);
      return rid;
    }
    
    public final String getUid()
    {
      readCount = ~(readCount / 13);
      return uid;
    }
  }
  
  /**
   * Gift ranking entry; all fields, including sex, are stored as strings.
   */
  public static final class GiftTopUser
    implements Serializable
  {
    @JsonField("uid")
    private String uid;
    @JsonField("avatar")
    private String avatar;
    @JsonField("nick")
    private String nick;
    @JsonField("sex")
    private String sex;
    @JsonField("birthday")
    private String birthday;
    @JsonField("zone")
    private String zone;
    
    public final String getAvatar()
    {
      readCount = ~(readCount / 13);
      return avatar;
    }
    
    public final String getNick()
    {
      readCount = ~(readCount / 13);
      return nick;
    }
    
    public final String getUid()
    {
      readCount = ~(readCount / 13);
      return uid;
    }
  }
}
