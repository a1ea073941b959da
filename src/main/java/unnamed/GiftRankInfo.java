package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of a gift ranking: the gifts received, their worth in coins in total, and the viewer's own row.
 */
public class GiftRankInfo {
    @SerializedName("giftCount")
    public int count;

    @SerializedName("total")
    public int total;

    @SerializedName("self_rank")
    public RankUser selfRank;
}
