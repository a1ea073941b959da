package unnamed;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Version B's IM manager, over the program's IM (V2TIMManager): sends the custom messages that
 * its screens share.
 */
public final class IMManager {
    public static final IMManager instance = new IMManager();

    public static IMManager getInstance() {
        return instance;
    }

    /**
     * Sends an object (a shared page or song) to a user as a custom message of type 1500, the object
     * as JSON, as the program's friend picker does (FriendActionHandler).
     */
    public V2TIMMessage sendCustomObjectMessage(Object payload, int uid, V2TIMSendCallback callback) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("type", 1500);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                    JsonUtils.getGson().toJson(payload).getBytes("utf-8"), ext.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, uid + "", null, 0, false, null, callback);
            return message;
        } catch (Exception e) {
            callback.onError(0, e.toString());
            return null;
        }
    }

    /** Version B's listener of the one-to-one messages that arrive over the IM, and of revoked ones. */
    public interface MessageListener {
        default void onSync() {
        }

        void onMessagesReceived(List<V2TIMMessage> messages, boolean flag);

        void onMessageRevoked(String msgId);
    }

    public final HashMap<MessageListener, V2TIMAdvancedMsgListener> listeners = new HashMap<>();

    /** Hands listener each one-to-one message that arrives (a list of one) and each revoked message's id. */
    public synchronized void addListener(final MessageListener listener) {
        if (listeners.containsKey(listener)) {
            return;
        }
        V2TIMAdvancedMsgListener imListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                if (TextUtils.isEmpty(msg.getGroupID())) {
                    listener.onMessagesReceived(Collections.singletonList(msg), false);
                }
            }

            @Override
            public void onRecvMessageRevoked(String msgID) {
                listener.onMessageRevoked(msgID);
            }
        };
        listeners.put(listener, imListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imListener);
    }

    public synchronized void removeListener(MessageListener listener) {
        V2TIMAdvancedMsgListener imListener = listeners.remove(listener);
        if (imListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(imListener);
        }
    }
}
