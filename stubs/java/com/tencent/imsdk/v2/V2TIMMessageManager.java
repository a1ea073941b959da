/*
 * Keeps every message only in V2TIMManager's in-memory mailboxes, guarded by V2TIMManager.LOCK,
 * and hands messages to listeners through V2TIMManager.post. Nothing goes over a network, whereas
 * Tencent IM sends and stores messages through its server.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for Tencent IM's V2TIMMessageManager (com.tencent.imsdk, served only in a version that needs
 * libImSDK.so and the IM server): makes, sends, stores and reads messages in the in-memory mailboxes that
 * V2TIMManager keeps.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (V2TIMManager.LOCK) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        synchronized (V2TIMManager.LOCK) {
            listeners.remove(listener);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.text(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return V2TIMMessage.custom(data, description, extension);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return V2TIMMessage.image(imagePath);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return V2TIMMessage.sound(soundPath, duration);
    }

    /**
     * Stores the message with the sender and hands a copy to the receiver (or to each other member of the
     * group). onlineUserOnly messages are not stored for others; they reach only receivers logged in here.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        final List<V2TIMMessage> delivered = new ArrayList<>();
        final List<V2TIMAdvancedMsgListener> targets;
        // Delivery is finished inside this call. The sender's conversation and each receiver's
        // copy are updated, and the status becomes SEND_SUCC, before the callback runs. The
        // callback then gets one onProgress(100) followed by onSuccess; Tencent IM reports the
        // result only after its server answers.
        synchronized (V2TIMManager.LOCK) {
            String sender = V2TIMManager.getInstance().loginUser;
            boolean toGroup = groupID != null && !groupID.isEmpty();
            if (sender == null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return message.msgID;
            }
            Set<String> members = toGroup ? V2TIMManager.GROUP_MEMBERS.get(groupID) : null;
            if (toGroup ? members == null || !members.contains(sender) : receiver == null || receiver.isEmpty()) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no receiver");
                return message.msgID;
            }
            if (message.msgID == null) {
                message.msgID = UUID.randomUUID().toString();
            }
            message.sender = sender;
            message.holder = sender;
            message.groupID = toGroup ? groupID : null;
            message.userID = toGroup ? null : receiver;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.offlinePushInfo = offlinePushInfo;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            List<V2TIMMessage> own = V2TIMManager.conversation(sender, toGroup ? groupID : receiver);
            if (!own.contains(message)) {
                own.add(message);
            }
            List<String> others = new ArrayList<>();
            if (toGroup) {
                for (String member : members) {
                    if (!member.equals(sender)) {
                        others.add(member);
                    }
                }
            } else {
                others.add(receiver);
            }
            List<String> online = V2TIMManager.getInstance().loginUsers;
            for (String other : others) {
                if (onlineUserOnly && !online.contains(other)) {
                    continue;
                }
                V2TIMMessage copy = new V2TIMMessage(message, other);
                if (!onlineUserOnly) {
                    V2TIMManager.conversation(other, toGroup ? groupID : sender).add(copy);
                }
                if (online.contains(other)) {
                    delivered.add(copy);
                } else {
                    V2TIMManager.keepFor(other, copy);
                }
            }
            targets = new ArrayList<>(listeners);
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onProgress(100);
                    callback.onSuccess(message);
                }
                for (V2TIMMessage copy : delivered) {
                    for (V2TIMAdvancedMsgListener listener : targets) {
                        listener.onRecvNewMessage(copy);
                    }
                }
            }
        });
        return message.msgID;
    }

    /** Hands messages kept for the user who logged in to the listeners, as new messages, oldest first. */
    void receive(final List<V2TIMMessage> messages) {
        final List<V2TIMAdvancedMsgListener> targets;
        synchronized (V2TIMManager.LOCK) {
            targets = new ArrayList<>(listeners);
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMMessage message : messages) {
                    for (V2TIMAdvancedMsgListener listener : targets) {
                        listener.onRecvNewMessage(message);
                    }
                }
            }
        });
    }

    /**
     * The service's own side: the app's server (the API stand-in) posts a custom message to a group under the given
     * sender; it reaches the group's members logged in here, and is kept for none of them.
     */
    public static void postToGroup(String groupID, String sender, byte[] data, String description, byte[] extension) {
        // Not a method of Tencent IM's V2TIMMessageManager. It lets other code inject a group
        // message as if the server had sent it.
        final V2TIMMessage message = V2TIMMessage.custom(data, description, extension);
        final List<V2TIMMessage> delivered = new ArrayList<>();
        final List<V2TIMAdvancedMsgListener> targets;
        synchronized (V2TIMManager.LOCK) {
            message.msgID = UUID.randomUUID().toString();
            message.sender = sender;
            message.groupID = groupID;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            Set<String> members = V2TIMManager.GROUP_MEMBERS.get(groupID);
            for (String member : members == null ? Collections.<String>emptySet() : members) {
                if (V2TIMManager.getInstance().loginUsers.contains(member)) {
                    delivered.add(new V2TIMMessage(message, member));
                }
            }
            targets = new ArrayList<>(INSTANCE.listeners);
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMMessage copy : delivered) {
                    for (V2TIMAdvancedMsgListener listener : targets) {
                        listener.onRecvNewMessage(copy);
                    }
                }
            }
        });
    }

    /**
     * The service's own side: the app's server sends a custom one-to-one message to the receiver under the given
     * sender; it is kept in the receiver's conversation with the sender and reaches the receiver when logged in here.
     */
    public static void postToUser(String receiver, String sender, byte[] data, String description, byte[] extension) {
        // Not a method of Tencent IM's V2TIMMessageManager. It injects a one-to-one message as if
        // the server had sent it.
        final V2TIMMessage copy;
        final List<V2TIMAdvancedMsgListener> targets;
        synchronized (V2TIMManager.LOCK) {
            V2TIMMessage message = V2TIMMessage.custom(data, description, extension);
            message.msgID = UUID.randomUUID().toString();
            message.sender = sender;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            copy = new V2TIMMessage(message, receiver);
            V2TIMManager.conversation(receiver, sender).add(copy);
            targets = V2TIMManager.getInstance().loginUsers.contains(receiver) ? new ArrayList<>(INSTANCE.listeners)
                    : Collections.<V2TIMAdvancedMsgListener>emptyList();
            if (targets.isEmpty()) {
                V2TIMManager.keepFor(receiver, copy);
            }
        }
        V2TIMManager.post(new Runnable() {
            @Override
            public void run() {
                for (V2TIMAdvancedMsgListener listener : targets) {
                    listener.onRecvNewMessage(copy);
                }
            }
        });
    }

    /**
     * Reads the logged-in user's conversation with option's user: count messages older (get types 1, 3) or
     * newer (2, 4) than lastMsg, nearest first.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<V2TIMMessage> messages = V2TIMManager.conversation(user, option.userID);
            // Cloud and local get types read the same in-memory list here. Tencent IM fetches
            // types 1 and 2 from its server and types 3 and 4 from the device.
            boolean older = option.getType % 2 == 1;
            int from = messages.size();
            if (option.lastMsg != null) {
                int index = indexOf(messages, option.lastMsg.msgID);
                from = index < 0 ? (older ? messages.size() : -1) : index;
            } else if (!older) {
                from = -1;
            }
            if (older) {
                for (int i = from - 1; i >= 0 && page.size() < option.count; i--) {
                    page.add(messages.get(i));
                }
            } else {
                for (int i = from + 1; i < messages.size() && page.size() < option.count; i++) {
                    page.add(messages.get(i));
                }
            }
        }
        V2TIMManager.succeed(callback, page);
    }

    private static int indexOf(List<V2TIMMessage> messages, String msgID) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgID != null && messages.get(i).msgID.equals(msgID)) {
                return i;
            }
        }
        return -1;
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            Map<String, List<V2TIMMessage>> mailbox = user == null ? null : V2TIMManager.MAILBOXES.get(user);
            if (mailbox != null) {
                for (List<V2TIMMessage> messages : mailbox.values()) {
                    for (V2TIMMessage message : messages) {
                        if (messageIDList.contains(message.msgID)) {
                            found.add(message);
                        }
                    }
                }
            }
        }
        V2TIMManager.succeed(callback, found);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (V2TIMMessage message : V2TIMManager.conversation(user, userID)) {
                message.read = true;
            }
        }
        V2TIMManager.succeed(callback);
    }

    /** Puts a message into the logged-in user's conversation with userID as if sender had sent it. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            if (user == null) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (message.msgID == null) {
                message.msgID = UUID.randomUUID().toString();
            }
            message.sender = sender;
            message.holder = user;
            message.userID = userID;
            message.timestamp = System.currentTimeMillis() / 1000;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            List<V2TIMMessage> messages = V2TIMManager.conversation(user, userID);
            if (!messages.contains(message)) {
                messages.add(message);
            }
        }
        V2TIMManager.succeed(callback, message);
        return message.msgID;
    }

    public void deleteMessageFromLocalStorage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            String user = V2TIMManager.getInstance().loginUser;
            Map<String, List<V2TIMMessage>> mailbox = user == null ? null : V2TIMManager.MAILBOXES.get(user);
            if (mailbox != null) {
                for (List<V2TIMMessage> messages : mailbox.values()) {
                    messages.removeAll(Collections.singleton(message));
                }
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        V2TIMManager.succeed(callback);
    }

    public void revokeMessage(V2TIMMessage message, V2TIMCallback callback) {
        synchronized (V2TIMManager.LOCK) {
            // No listener hears of the revoke here. Tencent IM reports a revoked message to the
            // other side through onRecvMessageRevoked.
            for (Map<String, List<V2TIMMessage>> mailbox : V2TIMManager.MAILBOXES.values()) {
                for (List<V2TIMMessage> messages : mailbox.values()) {
                    messages.removeAll(Collections.singleton(message));
                }
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
        }
        V2TIMManager.succeed(callback);
    }
}
