/*
 * Gson model of a ranking reply: the caller's own entry under "myself" and the ranked list under
 * "ranklist".
 */
package unnamed;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class RankResponse2 {
    @SerializedName("myself")
    public RankItem myself;
    @SerializedName("ranklist")
    public List<RankItem> rankList;
}
