package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * response_data of room.getCoinFlowRankV2: one page of the room ranking.
 */
public class RoomRankingData {
    @SerializedName("list")
    public List<RankingItem2> items;
}
