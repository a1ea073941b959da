package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to comment.praiseComment / comment.unpraiseComment: whether the like was changed.
 */
public final class PraiseResult {
    @SerializedName("success")
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
