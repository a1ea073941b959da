package unnamed;

public class SeatRank {
    public int uid;
    public int type;
    public int level;
    public int count;
    public int score;
    public int value;
    public String iconUrl;
}
