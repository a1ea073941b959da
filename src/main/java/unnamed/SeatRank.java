package unnamed;

/**
 * Charm ranking of one user on a seat, as the room's charm signal lists it: the seat shows its
 * score and level badge, and a gift icon when type is 1.
 */
public final class SeatRank {
    public int uid;
    public int score;
    public int level;
    public int type;
    public String iconUrl;
}
