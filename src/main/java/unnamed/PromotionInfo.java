package unnamed;

public final class PromotionInfo {
    @JsonName("jumpUrl")
    public String jumpUrl;
    @JsonName("ratio")
    public float ratio;
    @JsonName("status")
    public int status;
}
