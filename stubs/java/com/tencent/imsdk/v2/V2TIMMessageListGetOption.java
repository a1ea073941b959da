package com.tencent.imsdk.v2;

/**
 * Stands in for Tencent IM's V2TIMMessageListGetOption (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): which page of a conversation's history to read; get types 1 and 3 read older messages, 2 and 4 newer.
 */
public class V2TIMMessageListGetOption {
    int getType = 1;
    int count;
    V2TIMMessage lastMsg;
    String userID;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastMsg(V2TIMMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
