/*
 * After a message send succeeds, records a local conversation entry for the target user containing
 * the sent text. Errors and progress updates record nothing.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class MessageSendCallback implements V2TIMSendCallback {
    public final int userId;
    public final String body;

    public MessageSendCallback(int i, String str) {
        this.userId = i;
        this.body = str;
    }

    @Override
    public final void onError(int i, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onProgress(int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2TIMMessage = (V2TIMMessage) obj;
        ReadTracker.readCount = ~(count / 13);
        ChatMessageInfo chatMessage2 = new ChatMessageInfo();
        chatMessage2.userId = this.userId;
        // Uses the device clock at the moment of success, not a server timestamp taken from the
        // message.
        chatMessage2.time = System.currentTimeMillis();
        chatMessage2.body = this.body;
        // A userId of 0 means no entry is saved; the 0 passed to saveMessage differs from the 1
        // used by the read-state and timestamp callbacks.
        if (chatMessage2.userId != 0) {
            ConversationStore.get(RcApplication.getInstance()).saveMessage(chatMessage2, 0);
        }
    }
}
