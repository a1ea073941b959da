package unnamed;

import app.im.UserInfo2;

public class UserInfo4 extends UserInfo2 {
    /**
     * The JSON keys relation and vipMedalInfo add to the fields of UserInfo2.
     */
    @JsonName("relation")
    public String relation;
    @JsonName("vipMedalInfo")
    public Vip vipMedalInfo;

}
