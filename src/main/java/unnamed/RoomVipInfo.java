package unnamed;

public class RoomVipInfo {
    private int level;
    private VipLevelInfo levelInfo;

    public RoomVipInfo(int level) {
        this.level = level;
    }

    public final VipLevelInfo getLevelInfo() {
        return levelInfo;
    }
}
