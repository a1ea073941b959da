package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped, serializable holder for a medal ranking: the "medal" list, the counts under
 * "level1" to "level4", and "rank". JSON keys that are absent leave the list null and the counts
 * at 0.
 */
public final class MedalRankInfo implements Serializable {

    @SerializedName("medal")
    public List<MedalInfo> medals;
    @SerializedName("level1")
    public int level1Count;
    @SerializedName("level2")
    public int level2Count;
    @SerializedName("level3")
    public int level3Count;
    @SerializedName("level4")
    public int level4Count;

    @SerializedName("rank")
    public int rank;

}
