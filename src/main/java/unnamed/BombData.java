package unnamed;

/** Version B's bomb banner (its home screen's event -641): a BannerInfo of the room, level, countdown, start and owner's avatar. */
public class BombData extends BannerInfo {
    public BombData(String rid, int bombLevel, int countdown, long startTime, String avatar, boolean inRoom) {
        this.roomId = Integer.parseInt(rid);
        this.iconType = bombLevel;
        this.duration = countdown;
        this.startTime = startTime;
        this.imageUrl = avatar;
        this.inRoom = inRoom;
    }
}
