/*
 * On success, saves a conversation entry for the given user with a fixed string resource and the
 * source message's timestamp, and always counts it as one more unread message. Errors save
 * nothing.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class TimestampSendCallback implements V2TIMValueCallback {
    public final V2TIMMessage sourceMessage;
    public final int userId;

    public TimestampSendCallback(V2TIMMessage v2TIMMessage, int i) {
        this.sourceMessage = v2TIMMessage;
        this.userId = i;
    }

    @Override
    public final void onError(int i, String str) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onSuccess(Object obj) {
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage v2TIMMessage = (V2TIMMessage) obj;
        ReadTracker.readCount = ~(count / 13);
        ChatMessageInfo chatMessage2 = new ChatMessageInfo();
        chatMessage2.time = this.sourceMessage.getTimestamp();
        chatMessage2.userId = this.userId;
        // Raises the new entry's unread count by one above its initial value, unlike
        // ReadStateCallback, which does so only for messages from the other user.
        chatMessage2.unreadNum++;
        chatMessage2.body = RcApplication.getStringRes(R.string.m0);
        ConversationStore.get(RcApplication.getInstance()).saveMessage(chatMessage2, 1);
    }
}
