/*
 * UserInfo2 subclass adding relation and vipMedalInfo fields that Gson maps under the same JSON
 * keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import app.im.UserInfo2;
import com.google.gson.annotations.SerializedName;

public class UserInfo4 extends UserInfo2 {
    @SerializedName("relation")
    public String relation;
    @SerializedName("vipMedalInfo")
    public Vip vipMedalInfo;

}
