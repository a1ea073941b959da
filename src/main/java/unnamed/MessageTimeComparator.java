/*
 * Compares two instant-messaging messages for sorting in the private chat screen.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.Comparator;

import app.common.ReadTracker;

import app.ui.PrivateChatActivity;

/** Orders chat messages by their client time. */
public final class MessageTimeComparator implements Comparator {
    public final PrivateChatActivity activity;

    public MessageTimeComparator(PrivateChatActivity privateChatActivity) {
        this.activity = privateChatActivity;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        V2TIMMessage it = (V2TIMMessage) obj;
        V2TIMMessage it2 = (V2TIMMessage) obj2;
        ReadTracker.readCount = ~(i / 13);
        int marker = PrivateChatActivity.ZERO_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PrivateChatActivity chatActivity = this.activity;
        long clientTime = chatActivity.unwrapMessage(it).getClientTime();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return (int) (clientTime - chatActivity.unwrapMessage(it2).getClientTime());
    }
}
