package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a song's gift rank (gift.songGiftRank): how many givers there are in all, this page's rows, and the
 * song's gift totals (GiftRankInfo), which the gift rank screen's header shows.
 */
public final class RankRequest extends GiftRankInfo {
    @SerializedName("count")
    public int givers;
    public List<RoomUser> items;
}
