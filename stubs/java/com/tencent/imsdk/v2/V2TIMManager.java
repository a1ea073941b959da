package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stands in for Tencent IM's V2TIMManager (com.tencent.imsdk, served only in a version that needs libImSDK.so
 * and the IM server). The service lives in this process's memory: every user who logs in here has a mailbox
 * of conversations, so what one user sends another finds, unread, when logged in (and receives at once while
 * logged in, or as new messages at the next login when sent while away). Several users may be logged in here at once (the program's and a second one, as on a second
 * device): the calls act for the last one logged in, and its logout returns them to the one before. Groups keep
 * their members and attributes. Callbacks arrive on the main thread.
 */
public class V2TIMManager {
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_IO_OPERATION_FAILED = 6022;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    static final Object LOCK = new Object();
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** user -> peer -> messages, oldest first */
    static final Map<String, Map<String, List<V2TIMMessage>>> MAILBOXES = new HashMap<>();
    static final Map<String, Set<String>> GROUP_MEMBERS = new HashMap<>();
    static final Map<String, Map<String, String>> GROUP_ATTRIBUTES = new HashMap<>();
    /** user -> the messages kept for the user while not logged in here, handed over at the next login */
    static final Map<String, List<V2TIMMessage>> UNDELIVERED = new HashMap<>();

    boolean initialized;
    String loginUser;
    final List<String> loginUsers = new ArrayList<>();
    final List<V2TIMSDKListener> sdkListeners = new ArrayList<>();
    final List<V2TIMGroupListener> groupListeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void succeed(final V2TIMCallback callback) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    static <T> void succeed(final V2TIMValueCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    static void fail(final V2TIMCallback callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    static void fail(final V2TIMValueCallback<?> callback, final int code, final String desc) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code, desc);
                }
            });
        }
    }

    /** The messages the user holds with peer; made when missing. Call under LOCK. */
    static List<V2TIMMessage> conversation(String user, String peer) {
        Map<String, List<V2TIMMessage>> mailbox = MAILBOXES.get(user);
        if (mailbox == null) {
            mailbox = new HashMap<>();
            MAILBOXES.put(user, mailbox);
        }
        List<V2TIMMessage> messages = mailbox.get(peer);
        if (messages == null) {
            messages = new ArrayList<>();
            mailbox.put(peer, messages);
        }
        return messages;
    }

    String loginUser() {
        synchronized (LOCK) {
            return loginUser;
        }
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        synchronized (LOCK) {
            initialized = true;
            if (listener != null && !sdkListeners.contains(listener)) {
                sdkListeners.add(listener);
            }
        }
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onConnecting();
                    listener.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void unInitSDK() {
        synchronized (LOCK) {
            initialized = false;
            loginUser = null;
            loginUsers.clear();
            sdkListeners.clear();
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        synchronized (LOCK) {
            if (!sdkListeners.contains(listener)) {
                sdkListeners.add(listener);
            }
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        synchronized (LOCK) {
            sdkListeners.remove(listener);
        }
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        synchronized (LOCK) {
            if (!groupListeners.contains(listener)) {
                groupListeners.add(listener);
            }
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        synchronized (LOCK) {
            groupListeners.remove(listener);
        }
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (LOCK) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (userID == null || userID.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            loginUser = userID;
            loginUsers.remove(userID);
            loginUsers.add(userID);
            if (!MAILBOXES.containsKey(userID)) {
                MAILBOXES.put(userID, new HashMap<String, List<V2TIMMessage>>());
            }
        }
        succeed(callback);
        List<V2TIMMessage> waiting;
        synchronized (LOCK) {
            waiting = UNDELIVERED.remove(userID);
        }
        if (waiting != null) {
            V2TIMMessageManager.INSTANCE.receive(waiting);
        }
    }

    /** Keeps a message for a receiver who is not logged in here, to hand over at its next login. Call under LOCK. */
    static void keepFor(String receiver, V2TIMMessage message) {
        List<V2TIMMessage> waiting = UNDELIVERED.get(receiver);
        if (waiting == null) {
            waiting = new ArrayList<>();
            UNDELIVERED.put(receiver, waiting);
        }
        waiting.add(message);
    }

    public void logout(V2TIMCallback callback) {
        synchronized (LOCK) {
            loginUsers.remove(loginUser);
            loginUser = loginUsers.isEmpty() ? null : loginUsers.get(loginUsers.size() - 1);
        }
        succeed(callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        boolean added;
        synchronized (LOCK) {
            if (loginUser == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            Set<String> members = GROUP_MEMBERS.get(groupID);
            if (members == null) {
                members = new LinkedHashSet<>();
                GROUP_MEMBERS.put(groupID, members);
            }
            added = members.add(loginUser);
        }
        succeed(callback);
        if (added) {
            V2TIMGroupManager.memberChanged(groupID);
        }
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (LOCK) {
            Set<String> members = GROUP_MEMBERS.get(groupID);
            if (loginUser == null || members == null || !members.remove(loginUser)) {
                fail(callback, ERR_INVALID_PARAMETERS, "not a member of " + groupID);
                return;
            }
        }
        succeed(callback);
        V2TIMGroupManager.memberChanged(groupID);
    }
}
