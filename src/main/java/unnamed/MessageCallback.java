/*
 * Result callback for a message request on the private chat screen. On success the returned
 * message is appended to the activity and the view scrolls to the bottom. On error nothing
 * happens.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.common.ReadTracker;

import app.ui.PrivateChatActivity;

public final class MessageCallback implements V2TIMValueCallback<V2TIMMessage> {
    public final PrivateChatActivity owner;

    public MessageCallback(PrivateChatActivity privateChatActivity) {
        this.owner = privateChatActivity;
    }

    @Override
    public final void onError(int code, String error) {
        // The error code and text are not used.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(V2TIMMessage obj) {
        int counter = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage message = obj;
        ReadTracker.readCount = ~(counter / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrivateChatActivity owner = this.owner;
        // The message is appended first, and the scroll happens only after that.
        owner.appendMessage(message);
        owner.scrollToBottom();
    }
}
