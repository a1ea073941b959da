package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * response_data of room.getSendGiftRankV2: one page of the wealth ranking.
 */
public class WealthRankingData {
    @SerializedName("list")
    public List<RankingItem2> list;
}
