package unnamed;

import com.google.gson.annotations.SerializedName;

import app.im.UserInfo2;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class UserRecord implements Serializable {
    /**
     * Both fields are stored under their SerializedName names, not their Java names.
     */
    @SerializedName("mUid")
    public int uid;
    @SerializedName("mUserInfo")
    public UserInfo2 userInfo;

    public UserRecord() {
    }
}
