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
}
