package com.tencent.imsdk.v2;

import java.util.Map;

/**
 * Stands in for Tencent IM's V2TIMConversationManager (com.tencent.imsdk, served only in a version that needs
 * libImSDK.so and the IM server): the logged-in user's conversations, named "c2c_" + peer or "group_" + group.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String peer = conversationID == null ? null
                : conversationID.startsWith("c2c_") ? conversationID.substring(4)
                : conversationID.startsWith("group_") ? conversationID.substring(6) : null;
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (peer == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "invalid conversationID " + conversationID);
                return;
            }
            Map<String, ?> mailbox = V2TIMManager.MAILBOXES.get(user);
            if (mailbox != null) {
                mailbox.remove(peer);
            }
        }
        V2TIMManager.succeed(callback);
    }
}
