/*
 * Holds one song-room entry filled from JSON by Gson, each field bound to its key through
 * @SerializedName, and Serializable for Java serialization. Most fields are private behind getters
 * and a few setters, while roomId, themeType, actInfo, censorId, nobleLevel, clientType and actId
 * are public and read directly. equals and hashCode both key on uid for video users and on usid
 * otherwise, so the two stay consistent in hash collections. Three nested Serializable types carry
 * the topic, the member list and the top gift senders. The accessors also rewrite the shared
 * static ReadTracker.readCount before returning.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import static app.common.ReadTracker.readCount;
import com.google.gson.annotations.SerializedName;

public class SongRoomInfo
  implements Serializable
{
  @SerializedName("coins")
  private int coins;
  /**
   * Public with no getter, so callers read roomId directly.
   */
  @SerializedName("rid")
  public int roomId;
  @SerializedName("desc")
  private String desc;
  @SerializedName("themeType")
  public int themeType;
  @SerializedName("smalltypename")
  private String smallTypeName;
  /**
   * Java serialization writes every non-transient field, so serializing this object succeeds only
   * if ShareItem is serializable too.
   */
  @SerializedName("actInfo")
  public ShareItem actInfo;
  @SerializedName("bottle")
  private String bottle;
  @SerializedName("type")
  private int type;
  @SerializedName("name")
  private String name;
  @SerializedName("artist")
  private String artist;
  @SerializedName("lyric_first")
  private String lyricFirst;
  @SerializedName("lyric_second")
  private String lyricSecond;
  @SerializedName("music_id")
  private int musicId;
  @SerializedName("typename")
  private String typeName;
  @SerializedName("fromUid")
  private int fromUid;
  @SerializedName("singcnt")
  private int singCount;
  @SerializedName("from_usid")
  private int fromUsid;
  @SerializedName("fromAvatar")
  private String fromAvatar;
  @SerializedName("fromUrl")
  private String fromUrl;
  @SerializedName("baseDuration")
  private int baseDuration;
  @SerializedName("baseSex")
  private int baseSex;
  @SerializedName("tpinfo")
  private TopicInfo tpInfo;
  @SerializedName("charm")
  private int charm;
  /**
   * getOnline hands back this array itself, so a caller writing into it changes this object.
   */
  @SerializedName("online")
  private int[] online;
  @SerializedName("photo")
  private ArrayList<String> photos;
  @SerializedName("giftTop3")
  private ArrayList<GiftTopUser> giftTop3;
  @SerializedName("is_subcribe")
  private int subscribed;
  @SerializedName("us_addtime")
  private long userAddTime;
  @SerializedName("chorus_count")
  private int chorusCount;
  @SerializedName("censor_id")
  public int censorId;
  @SerializedName("noble_level")
  public int nobleLevel;
  /**
   * Only the value 1 marks a video user; it selects which id equals and hashCode compare.
   */
  @SerializedName("is_video_user")
  private int videoUser;
  @SerializedName("chat_coin")
  private int chatCoin;
  @SerializedName("content")
  private String content;
  @SerializedName("video_url")
  private String videoUrl;
  @SerializedName("img_url")
  private String imgUrl;
  @SerializedName("is_vioce_sweetheart")
  private int voiceSweetheart;
  @SerializedName("list")
  private List<RoomMember> list;
  @SerializedName("is_vip")
  private int vip;
  @SerializedName("isLike")
  private int like;
  @SerializedName("in_room")
  private int inRoom;
  @SerializedName("real_flag")
  private int realFlag;
  @SerializedName("uid")
  private int uid;
  @SerializedName("nick")
  private String nick;
  @SerializedName("sex")
  private int sex;
  @SerializedName("age")
  private int age;
  @SerializedName("zone")
  private String zone;
  @SerializedName("avatar")
  private String avatar;
  @SerializedName("avatar_frame")
  private String avatarFrame;
  @SerializedName("usid")
  private int usid;
  @SerializedName("smalltype")
  private int smallType;
  @SerializedName("likes")
  private int likes;
  @SerializedName("weekRank")
  private int weekRank;
  @SerializedName("like_flag")
  private int likeFlag;
  @SerializedName("status")
  private int status;
  @SerializedName("model")
  private int model;
  @SerializedName("clientType")
  public int clientType;
  @SerializedName("comments")
  private int comments;
  @SerializedName("actId")
  public int actId;
  
  public final int getUid()
  {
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
   * Any value other than 1, such as 0, 2 or a key absent from the JSON, reads as false.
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
  
  /**
   * like (isLike), likeFlag (like_flag) and likes (likes) are three separate fields; setting one
   * leaves the other two unchanged.
   */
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
  
  /**
   * Stores the given list itself, so later edits the caller makes to it show through getPhotos and
   * getPicUrls.
   */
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
  
  /**
   * For a video user uid is the equals/hashCode key, so changing it while the object is a HashSet
   * element or HashMap key leaves it unreachable there.
   */
  public final void setUid(int uid)
  {
    readCount = ~(readCount / 13);
    this.uid = uid;
  }
  
  /**
   * For a non-video user usid is the equals/hashCode key, so changing it while the object sits in
   * a hash collection leaves it unreachable there.
   */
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
   * Video users and other entries never compare equal; two video users are compared by uid,
   * otherwise usid.
   */
  @Override
  public final boolean equals(Object object)
  {
    readCount = ~(readCount / 13);
    if (this == object) {
      return true;
    }
    // getClass rather than instanceof, so a subclass instance never equals a plain SongRoomInfo
    // and equals stays symmetric.
    if ((object == null) || (SongRoomInfo.class != object.getClass())) {
      return false;
    }
    SongRoomInfo other = (SongRoomInfo)object;
    // Video users are matched by uid, all others by usid
    if ((videoUser == 1) != (other.videoUser == 1)) {
      return false;
    }
    if (other.videoUser == 1)
    {
      // Both sides are video users here, so the same key is used in either direction.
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
   * Hashes uid for video users and usid otherwise, matching the key used by equals.
   */
  @Override
  public final int hashCode()
  {
    readCount = ~(readCount / 13);
    // Objects.hash over one element gives 31 plus the Integer's hash: a video user with uid 5 and
    // a non-video entry with usid 5 both hash to 36, which is allowed because equals still tells
    // them apart.
    return Objects.hash(new Object[] { Integer.valueOf(videoUser == 1 ? uid : usid) });
  }
  
  public final String getDesc()
  {
    readCount = ~(readCount / 13);
    // Null or empty desc gives an empty string, never null.
    if (TextUtils.isEmpty(desc))
    {
      return "";
    }
    // Trims both ends, then collapses each run of two or more newlines into one, so "  a\n\n\nb\n"
    // becomes "a\nb"; a single \n is kept, and only consecutive \n characters match, so "\r\n\r\n"
    // stays as is. The pattern is compiled on every call.
    return Pattern.compile("\\n{2,}").matcher(desc.trim()).replaceAll("\n");
  }
  
  /**
   * Returns the stored list as a raw ArrayList: element types go unchecked and edits by the caller
   * change this object.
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
  
  /**
   * Returns the raw int flag; unlike isVideoUser, no conversion to boolean is done.
   */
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
  
  /**
   * Returns the stored list itself, which is null when the JSON had no list key.
   */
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

  /**
   * Same list as getPhotos, reached through it, so readCount is updated there.
   */
  public final ArrayList getPicUrls() { return getPhotos(); }
  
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
   * Topic object read from the tpinfo key; its setters allow one to be built or edited without
   * JSON and then set through setTpInfo.
   */
  public static final class TopicInfo
    implements Serializable
  {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("musicId")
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
   * One element of the list key. uid is a String here, unlike the int uid of the outer class, and
   * inRoomX comes from the in_roomX key.
   */
  public static final class RoomMember
    implements Serializable
  {
    @SerializedName("uid")
    private String uid;
    @SerializedName("nick")
    private String nick;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("rid")
    private int rid;
    @SerializedName("in_roomX")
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
   * One element of giftTop3; every field, sex and birthday included, is a String, and only avatar,
   * nick and uid have getters.
   */
  public static final class GiftTopUser
    implements Serializable
  {
    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nick")
    private String nick;
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("zone")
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
