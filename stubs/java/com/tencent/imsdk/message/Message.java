package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Tencent IM's Message (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): the inner message behind a V2TIMMessage: its body elements and whether it is drawn as sent by self.
 */
public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();
    private boolean isMessageSender;

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public void setIsMessageSender(boolean isMessageSender) {
        this.isMessageSender = isMessageSender;
    }

    public boolean isMessageSender() {
        return isMessageSender;
    }
}
