/*
 * Finds the stored conversation record for the ChatFragment's opposite uid, or starts a new one
 * carrying only that uid. It overlays avatar, nick, title and timestamp from the fragment only
 * where those hold values, then saves the record and calls update for the same uid. Values the
 * fragment lacks keep whatever the stored record had.
 */
package unnamed;

import android.text.TextUtils;

import app.common.RcApplication;
import app.common.ReadTracker;
import app.im.UserInfo2;

/**
 * Builds a summary record for the chat partner and hands it to ConversationStore.
 */
public final class StatsRunnable implements Runnable {
    public final ChatFragment owner;

    public StatsRunnable(ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConversationStore manager = ConversationStore.getInstance(RcApplication.getInstance());
        int uid = ChatFragment.getOppositeUid(owner);
        // find is static; getClass() on manager only null-checks the instance.
        manager.getClass();
        ChatMessageInfo chatMessage = ConversationStore.find(uid);
        // A new record starts with just the uid; the steps below fill in the rest where the
        // fragment has data.
        if (chatMessage == null) {
            chatMessage = new ChatMessageInfo();
            chatMessage.userId = ChatFragment.getOppositeUid(owner);
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 relationInfo = owner.relation;
        // A null relation leaves avatar and nick as they were.
        if (relationInfo != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            chatMessage.avatar = relationInfo.avatar;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            chatMessage.nick = relationInfo.nick;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the old body.
        if (!TextUtils.isEmpty(owner.title)) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            chatMessage.body = owner.title;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        long timestamp = owner.timestamp;
        // Only a positive timestamp overwrites time; 0 or a negative value leaves it unchanged.
        if (timestamp > 0L) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            chatMessage.time = timestamp;
        }
        ConversationStore.getInstance(RcApplication.getInstance()).save(chatMessage, -1);
        ConversationStore.getInstance(RcApplication.getInstance()).update(ChatFragment.getOppositeUid(owner), 0, "", 0);
    }
}
