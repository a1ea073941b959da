package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMGroupMemberInfo (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): a member of a group.
 */
public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
