/*
 * Holds one gift entry that Gson maps from JSON through the SerializedName keys. The two
 * constructors differ only in the defaults they leave.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class GiftConfig implements Serializable {

    @SerializedName("enableLuckyBox")
    public boolean enableLuckyBox;
    @SerializedName("eventId")
    public int eventId;
    @SerializedName("image")
    public String image;
    @SerializedName("name")
    public String name;
    @SerializedName("ratio")
    public float ratio;
    @SerializedName("thirdGame")
    public int thirdGame;
    @SerializedName("url")
    public String url;
    @SerializedName("gift_index")
    public String giftIndex;
    @SerializedName("token")
    public String token;
    /**
     * The JSON key is spelled differently from the field name, so the annotation string, not the
     * field name, must match the payload.
     */
    @SerializedName("clientLable")
    public int clientLabel;
    @SerializedName("clientImageRes")
    public Object clientImageRes;

    /**
     * ratio stays at 0.0 here, and clientLabel is 0, the same as the Java default.
     */
    public GiftConfig() {
        this.clientImageRes = null;
        this.clientLabel = 0;
    }

    /**
     * Sets ratio to 1.24 and clientLabel to Integer.MIN_VALUE. eventId and thirdGame stay 0,
     * enableLuckyBox stays false, and image, giftIndex and token stay null.
     */
    public GiftConfig(String name, String url, Integer clientImageRes) {
        this.ratio = 1.24f;
        this.name = name;
        this.url = url;
        this.clientImageRes = clientImageRes;
        this.clientLabel = Integer.MIN_VALUE;
    }
}
