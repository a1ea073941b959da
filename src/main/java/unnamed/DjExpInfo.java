package unnamed;

/** A DJ's experience as the room's IM message 14100 carries it (LevelBadgeView): the level and its progress (0-100). */
public final class DjExpInfo {
    public int level;
    public int progress;

    public int getLevel() {
        return level;
    }

    public int getProgress() {
        return progress;
    }
}
