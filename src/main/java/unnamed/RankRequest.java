package unnamed;

import java.util.List;

/** One page of a song's gift rank (gift.songGiftRank): how many givers there are in all and this page's rows. */
public final class RankRequest {
    public int count;
    public List<RoomUser> items;
}
