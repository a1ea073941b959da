package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Summary of a user's gift ranking: gift kinds received, gifts in total, and the viewer's own row.
 */
public final class GiftRankInfo {
    @SerializedName("count")
    public int count;

    @SerializedName("total")
    public int total;

    @SerializedName("self_rank")
    public RankUser selfRank;
}
