package unnamed;

import java.io.Serializable;

public final class GiftConfig implements Serializable {

    @JsonKey("enableLuckyBox")
    public boolean enableLuckyBox;
    @JsonKey("eventId")
    public int eventId;
    @JsonKey("image")
    public String image;
    @JsonKey("name")
    public String name;
    @JsonKey("ratio")
    public float ratio;
    @JsonKey("thirdGame")
    public int thirdGame;
    @JsonKey("url")
    public String url;
    @JsonKey("gift_index")
    public String giftIndex;
    @JsonKey("token")
    public String token;
    /**
     * The JSON key is "clientLable" exactly as written. Renaming the Java field leaves it
     * unaffected.
     */
    @JsonKey("clientLable")
    public int clientLabel;
    @JsonKey("clientImageRes")
    public Object clientImageRes;

    /**
     * Fields not set here keep Java defaults: false, 0, 0f or null.
     */
    public GiftConfig() {
        this.clientImageRes = null;
        this.clientLabel = 0;
    }

    /**
     * Client-built entries use ratio 1.24 and clientLabel Integer.MIN_VALUE. This differs from the
     * 0 set by the no-arg constructor.
     */
    public GiftConfig(String name, String url, Integer clientImageRes) {
        this.ratio = 1.24f;
        this.name = name;
        this.url = url;
        this.clientImageRes = clientImageRes;
        this.clientLabel = Integer.MIN_VALUE;
    }
}
