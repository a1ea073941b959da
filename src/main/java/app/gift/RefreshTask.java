/*
 * Moves the panel's pending unread count onto the message adapter, zeroing the panel's copy so it
 * is not added twice, then refreshes visibility.
 */
package app.gift;

import unnamed.MessageAdapter;

public final class RefreshTask implements Runnable {
    public final LiveRoomPanel panel;

    public RefreshTask(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        MessageAdapter adapter = panel.messageAdapter;
        adapter.unreadCount += panel.unreadCount;
        panel.unreadCount = 0;
        adapter.refreshVisibility(true);
    }
}
