/*
 * When the IM call succeeds, saves a conversation entry holding a fixed string resource,
 * timestamped from the source message, for whichever of the two users is not the current one.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class ReadStateCallback implements V2TIMValueCallback {
    public final V2TIMMessage sourceMessage;
    public final int userId;
    public final int userId1;

    public ReadStateCallback(V2TIMMessage v2TIMMessage, int i, int i2) {
        this.sourceMessage = v2TIMMessage;
        this.userId = i;
        this.userId1 = i2;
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
        int i = this.userId;
        // If the current uid equals userId, the entry goes to userId1, otherwise to userId. For
        // example, current 5 with userId 5 and userId1 9 saves under 9 with no unread, while
        // current 5 with userId 7 saves under 7 and bumps unreadNum once.
        chatMessage2.userId = RcApplication.getInstance().getUid() == i ? this.userId1 : i;
        if (RcApplication.getInstance().getUid() != i) {
            chatMessage2.unreadNum++;
        }
        chatMessage2.body = RcApplication.getStringRes(R.string.gu);
        ConversationStore.get(RcApplication.getInstance()).saveMessage(chatMessage2, 1);
    }
}
