/*
 * Holds a message as plain Java fields. The two-argument constructor makes a separate copy for
 * each user who holds it. Copies share the element objects with the source, while read state and
 * local custom data start empty. Tencent IM instead receives each message from its server.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

/**
 * Stands in for Tencent IM's V2TIMMessage (com.tencent.imsdk, served only in a version that needs libImSDK.so
 * and the IM server): one message as one user holds it. Each user keeps a copy of its own, so read state and
 * local data are per user; getUserID is the C2C peer as seen by the holder.
 */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;
    public static final int V2TIM_PRIORITY_NORMAL = 2;

    String msgID;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean read;
    String holder;
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    V2TIMOfflinePushInfo offlinePushInfo;
    String localCustomData;
    int localCustomInt;
    String cloudCustomData;
    boolean excludedFromUnreadCount;
    private final Message message = new Message();

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    V2TIMMessage(V2TIMMessage source, String holder) {
        this(source.elemType);
        msgID = source.msgID;
        sender = source.sender;
        groupID = source.groupID;
        timestamp = source.timestamp;
        status = source.status;
        textElem = source.textElem;
        customElem = source.customElem;
        imageElem = source.imageElem;
        soundElem = source.soundElem;
        offlinePushInfo = source.offlinePushInfo;
        cloudCustomData = source.cloudCustomData;
        excludedFromUnreadCount = source.excludedFromUnreadCount;
        message.getMessageBaseElements().addAll(source.message.getMessageBaseElements());
        this.holder = holder;
        userID = groupID != null ? null : sender;
    }

    static V2TIMMessage text(String text) {
        V2TIMMessage msg = new V2TIMMessage(V2TIM_ELEM_TYPE_TEXT);
        msg.textElem = new V2TIMTextElem(text);
        msg.message.getMessageBaseElements().add(new MessageBaseElement());
        return msg;
    }

    static V2TIMMessage custom(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage(V2TIM_ELEM_TYPE_CUSTOM);
        CustomElement element = new CustomElement(data, description, extension);
        msg.customElem = new V2TIMCustomElem(element);
        msg.message.getMessageBaseElements().add(element);
        return msg;
    }

    static V2TIMMessage image(String path) {
        V2TIMMessage msg = new V2TIMMessage(V2TIM_ELEM_TYPE_IMAGE);
        msg.imageElem = new V2TIMImageElem(path);
        msg.message.getMessageBaseElements().add(new MessageBaseElement());
        return msg;
    }

    static V2TIMMessage sound(String path, int duration) {
        V2TIMMessage msg = new V2TIMMessage(V2TIM_ELEM_TYPE_SOUND);
        msg.soundElem = new V2TIMSoundElem(path, duration);
        msg.message.getMessageBaseElements().add(new MessageBaseElement());
        return msg;
    }

    private Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return message.getSenderUserID() != null ? message.getSenderUserID() : sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getStatus() {
        return status;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public boolean isSelf() {
        return message.isMessageSender() || (getSender() != null && getSender().equals(holder));
    }

    public boolean isRead() {
        return read || isSelf() || excludedFromUnreadCount;
    }

    public boolean isExcludedFromUnreadCount() {
        return excludedFromUnreadCount;
    }

    public void setExcludedFromUnreadCount(boolean excludedFromUnreadCount) {
        this.excludedFromUnreadCount = excludedFromUnreadCount;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }
}
