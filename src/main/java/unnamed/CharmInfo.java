package unnamed;

import java.io.Serializable;

/**
 * Charm data read from JSON under the keys named in the annotations.
 */
public final class CharmInfo implements Serializable {
    @JsonName("charmName")
    public String charmName;
    @JsonName("firstImgUrl")
    public String firstImgUrl;
    @JsonName("secondImgUrl")
    public String secondImgUrl;
    @JsonName("thirdImgUrl")
    public String thirdImgUrl;
}
