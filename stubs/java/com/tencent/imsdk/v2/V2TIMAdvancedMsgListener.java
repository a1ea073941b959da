package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMAdvancedMsgListener (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the messages that arrive for the logged-in user.
 */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
