package unnamed;

/**
 * One notice from the system account (custom message type 200): a moment comment or like
 * (msgType 1), a room invite answer (2), a follow (3), a song (4) or a gift (5), as MessageListener reads it,
 * with the follow state the follow list shows and the link a notice card opens.
 */
public final class NoticeInfo {
    public int type;
    public int scType;
    public int kind;
    public int scId;
    public int usid;
    public int uid;
    public int touid;
    public String nick;
    public String avatar;
    public String title;
    public String content;
    public long time;
    public String windowContent;
    public int windowType;
    public String giftName;
    public int gid;
    public int num;
    public int charm;
    public boolean followed;
    public boolean isFriend;
    public boolean handled;
    public String noticeType;
    public String jumpUrl;
    public String webUrl;
    public float heightWidthRatio;
}
