/*
 * A Gson-mapped, Serializable record of a charm's name and three image URLs, whose JSON keys match
 * the field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class CharmInfo implements Serializable {
    @SerializedName("charmName")
    public String charmName;
    @SerializedName("firstImgUrl")
    public String firstImgUrl;
    @SerializedName("secondImgUrl")
    public String secondImgUrl;
    @SerializedName("thirdImgUrl")
    public String thirdImgUrl;
}
