package unnamed;

/** A room's level as Action/RoomLevel.getRoomLevelInfo answers it (LevelInfoCallback). */
public final class LevelProgress {
    public int level;
    public int nextLevel;
    /** The progress to the next level, 0 to 100. */
    public int ratio;
    public int nowExp;
    /** The experience that the next level needs. */
    public int exp;
    /** 0: no reward at this level, 1: the reward can be claimed, 2: claimed. */
    public int prizeStatus;

    public int getLevel() {
        return level;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public int getRatio() {
        return ratio;
    }

    public int getNowExp() {
        return nowExp;
    }

    public int getExp() {
        return exp;
    }

    public int getPrizeStatus() {
        return prizeStatus;
    }
}
