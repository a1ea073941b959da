package unnamed;

import app.im.UserInfo2;

import java.io.Serializable;

public class UserRecord implements Serializable {
    /**
     * Both fields are stored under their JsonKey names, not their Java names.
     */
    @JsonKey("mUid")
    public int uid;
    @JsonKey("mUserInfo")
    public UserInfo2 userInfo;

    public UserRecord() {
    }
}
