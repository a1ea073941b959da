/*
 * Medal summary filled by Gson, with each field read from the JSON key in its SerializedName; for
 * example, "achieve" goes into achieveCount. Serializable lets it be placed in Intent extras or
 * Bundles.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class MedalInfo2 implements Serializable {
    @SerializedName("achieve")
    public int achieveCount;
    @SerializedName("count")
    public int count;
    @SerializedName("days")
    public int days;
    @SerializedName("level")
    public int level;
    @SerializedName("levelName")
    public String levelName;
    @SerializedName("medal")
    public List<MedalItem> medals;
    @SerializedName("singerScore")
    public String singerScore;
}
