package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Tencent IM's Message (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the inner message behind a V2TIMMessage: its body elements, the time this client made it, whether it is drawn as sent by self, and the sender it is shown under.
 */
public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();
    private boolean isMessageSender;
    private String senderUserID;
    private final long clientTime = System.currentTimeMillis() / 1000;

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public void setIsMessageSender(boolean isMessageSender) {
        this.isMessageSender = isMessageSender;
    }

    public boolean isMessageSender() {
        return isMessageSender;
    }

    public void setSenderUserID(String senderUserID) {
        this.senderUserID = senderUserID;
    }

    public String getSenderUserID() {
        return senderUserID;
    }

    public long getClientTime() {
        return clientTime;
    }
}
