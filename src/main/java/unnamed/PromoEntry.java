package unnamed;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

/**
 * Each field is bound to the key named in its SerializedName annotation. disable and type are plain ints.
 */
public final class PromoEntry implements Serializable {
    @SerializedName("eventId")
    private int eventId;
    @SerializedName("name")
    private String name;
    @SerializedName("disable")
    private int disable;
    @SerializedName("type")
    private int type;
    @SerializedName("img")
    private String img;
    @SerializedName("url")
    private String url;
}
