package unnamed;

import java.io.Serializable;

/**
 * JSON keys are mapped to fields by the annotations, so renaming a field does not change its wire
 * name.
 */
public final class UserFlags implements Serializable {

    @JsonField(value="isVideoOrderUser")
    public boolean videoOrderUser;

    @JsonField(value="isAnchor")
    public boolean anchor;

    @JsonField(value="isBD")
    public boolean bdUser;

    @JsonField(value="isVideoChatUser")
    public boolean videoChatUser;

    @JsonField(value="isCoinsMerchant")
    public boolean coinsMerchant;

}
