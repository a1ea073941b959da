package unnamed;

import java.util.List;

/**
 * Rank data: the caller's own entry plus the list, keyed by the JSON names shown.
 */
public final class RankResponse2 {
    @SerializedKey("myself")
    public RankEntry myself;
    @SerializedKey("ranklist")
    public List<RankEntry> rankList;
}
