package com.tencent.imsdk.v2;

import java.util.List;
import java.util.Map;

/**
 * Stands in for Tencent IM's V2TIMGroupListener (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the events of the groups the user is in.
 */
public abstract class V2TIMGroupListener {
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo member) {
    }

    public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    public void onGroupRecycled(String groupID, V2TIMGroupMemberInfo opUser) {
    }

    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
