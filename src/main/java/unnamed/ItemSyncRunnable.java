/*
 * Copies profile fields from freshly fetched chat messages onto the matching entries already held
 * by the message list's adapter, then redraws the list once. Matching uses indexOf, so
 * ChatMessageInfo equality decides which entry is updated, and messages with no match are skipped.
 */
package unnamed;

import java.util.List;

import app.common.ReadTracker;
import app.moment2.MessageListFragment;

public final class ItemSyncRunnable implements Runnable {
    public final MessageListFragment target;
    public final List items;

    public ItemSyncRunnable(final MessageListFragment target, final List items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (int i = 0; i < this.items.size(); i++) {
            final ChatMessageInfo source = (ChatMessageInfo) this.items.get(i);
            // indexOf finds only the first equal entry; any later duplicates are left unchanged.
            final int index = MessageListFragment.getAdapter(this.target).getData().indexOf(source);
            // Also checks that the index is below the adapter's reported data count before reading
            // the entry.
            if (index >= 0 && MessageListFragment.getAdapter(this.target).getDataCount() > index) {
                final ChatMessageInfo existing = (ChatMessageInfo) MessageListFragment.getAdapter(this.target).getData().get(index);
                if (existing != null) {
                    existing.avatar = source.avatar;
                    existing.nick = source.nick;
                    existing.nobleLevel = source.nobleLevel;
                    existing.distance = source.distance;
                    existing.online = source.online;
                    existing.inRoom = source.inRoom;
                    // Stamped with the current time, so each updated entry records when its
                    // profile fields were refreshed.
                    existing.updateTime = System.currentTimeMillis();
                }
            }
        }
        // One notify after the loop, which runs even when nothing matched.
        MessageListFragment.getAdapter(this.target).notifyDataSetChanged();
    }
}
