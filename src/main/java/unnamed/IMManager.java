package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Version B's IM manager, over the program's IM (V2TIMManager): sends the custom messages that
 * its screens share.
 */
public final class IMManager {
    public static final IMManager instance = new IMManager();

    public static IMManager getInstance() {
        return instance;
    }

    /** Version B's listener of the IM (its home screen), heard through the program's MessageListener: the messages received, whether new. */
    public interface MessageListener extends unnamed.MessageListener.MessageCallback {
        void onSync();

        void onMessagesReceived(List<V2TIMMessage> messages, boolean isNewMessage);

        void onMessageRevoked(String messageInfo);

        @Override
        default void onMessages(ArrayList messages, boolean notification) {
            onMessagesReceived(messages, notification);
        }
    }

    public void addListener(MessageListener listener) {
        unnamed.MessageListener.getInstance().addListener(listener);
    }

    public void removeListener(MessageListener listener) {
        unnamed.MessageListener.getInstance().removeListener(listener);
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
}
