package unnamed;

import com.google.gson.annotations.SerializedName;

import app.im.UserInfo2;

import java.io.Serializable;

public class UserRecord implements Serializable {
    /**
     * Both fields are stored under their JsonKey names, not their Java names.
     */
    @SerializedName("mUid")
    public int uid;
    @SerializedName("mUserInfo")
    public UserInfo2 userInfo;

    public UserRecord() {
    }
}
