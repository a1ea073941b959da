/*
 * Gson data holder that maps the jumpUrl, ratio and status JSON keys onto public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PromotionInfo {
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("ratio")
    public float ratio;
    @SerializedName("status")
    public int status;
}
