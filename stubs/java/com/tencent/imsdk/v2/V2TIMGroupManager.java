package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Tencent IM's V2TIMGroupManager (com.tencent.imsdk, served only in a version that needs
 * libImSDK.so and the IM server): the attributes the groups in V2TIMManager hold.
 */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        Map<String, String> result = new HashMap<>();
        synchronized (V2TIMManager.LOCK) {
            if (!V2TIMManager.GROUP_MEMBERS.containsKey(groupID)) {
                V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no group " + groupID);
                return;
            }
            Map<String, String> attributes = V2TIMManager.GROUP_ATTRIBUTES.get(groupID);
            if (attributes != null) {
                for (Map.Entry<String, String> entry : attributes.entrySet()) {
                    if (keys == null || keys.contains(entry.getKey())) {
                        result.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        V2TIMManager.succeed(callback, result);
    }

    /**
     * The service's own side: the app's server sets a room group's attributes through it (the API stand-in calls it);
     * the group's members hear the change.
     */
    public static void putGroupAttributes(String groupID, Map<String, String> attributes) {
        synchronized (V2TIMManager.LOCK) {
            Map<String, String> held = V2TIMManager.GROUP_ATTRIBUTES.get(groupID);
            if (held == null) {
                held = new HashMap<>();
                V2TIMManager.GROUP_ATTRIBUTES.put(groupID, held);
            }
            held.putAll(attributes);
        }
        V2TIMManager im = V2TIMManager.getInstance();
        final java.util.List<V2TIMGroupListener> listeners;
        final Map<String, String> now;
        synchronized (V2TIMManager.LOCK) {  // a member signed in on this device hears the change
            if (!members(groupID).contains(im.loginUser)) {
                return;
            }
            listeners = new java.util.ArrayList<>(im.groupListeners);
            now = new HashMap<>(V2TIMManager.GROUP_ATTRIBUTES.get(groupID));
        }
        V2TIMManager.post(() -> {
            for (V2TIMGroupListener listener : listeners) {
                listener.onGroupAttributeChanged(groupID, now);
            }
        });
    }

    /**
     * The service's own side: the app's server's callback after a user joins or quits a group (the API stand-in sets
     * it), told the group's id.
     */
    public static volatile java.util.function.Consumer<String> memberChanged;

    static void memberChanged(String groupID) {
        java.util.function.Consumer<String> callback = memberChanged;
        if (callback != null) {
            callback.accept(groupID);
        }
    }

    /** The service's own side: the members of a group (the users in a room, for the API stand-in). */
    public static java.util.Set<String> members(String groupID) {
        synchronized (V2TIMManager.LOCK) {
            java.util.Set<String> members = V2TIMManager.GROUP_MEMBERS.get(groupID);
            return members == null ? new java.util.HashSet<String>() : new java.util.HashSet<>(members);
        }
    }
}
