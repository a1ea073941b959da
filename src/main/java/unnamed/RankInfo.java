package unnamed;

/** A ranking's top three pictures (RoomListManager.parseRank). */
public class RankInfo {
    public String urlFirst;
    public String urlSecond;
    public String urlThird;
}
