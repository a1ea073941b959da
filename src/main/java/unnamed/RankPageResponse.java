/*
 * Gson shape of one ranking page: the listed entries plus the caller's own entry.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RankPageResponse<T> {
    @SerializedName("ranklist")
    public List<T> entries;
    @SerializedName("myself")
    public T self;
}
