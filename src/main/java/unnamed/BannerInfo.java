/*
 * A serializable banner record: the image, link, share and ratio fields are public and filled from
 * outside, while the room, icon type, start time and duration are set only by the six-argument
 * constructor and read back through final getters.
 */
package unnamed;

public class BannerInfo implements java.io.Serializable {
    public String id;
    public int status;
    public String imageUrl;
    public String appUrl;
    public String webUrl;
    public String jumpUrl;
    public float ratio;
    public float heightWidthRatio;
    public String showShare;
    public String shareTitle;
    public String shareUrl;
    public String shareContent;
    public String shareImageUrl;
    protected int roomId;
    protected boolean inRoom;
    protected int iconType;
    protected long startTime;
    protected int duration;
    private int remainingSeconds;

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getRoomId() {
        return roomId;
    }

    public final boolean isInRoom() {
        return inRoom;
    }

    public final int getIconType() {
        return iconType;
    }

    public final long getStartTime() {
        return startTime;
    }

    public final int getDuration() {
        return duration;
    }

    public final void setRemainingSeconds(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public BannerInfo() {
    }

    /** Version B's bomb banner: the room it is in, its level, seconds left from startTime, the owner's avatar. */
    public BannerInfo(String roomId, int level, int leftSeconds, long startTime, String icon, boolean inRoom) {
        // The room id comes in as a String but is kept as an int, converted by
        // StringUtils.parseIntOr with 0 as its first argument.
        this.roomId = app.bottle.StringUtils.parseIntOr(0, roomId);
        // level is kept as iconType and leftSeconds as duration, so getIconType and getDuration
        // return them under those names.
        this.iconType = level;
        this.duration = leftSeconds;
        this.startTime = startTime;
        this.imageUrl = icon;
        this.inRoom = inRoom;
    }
}
