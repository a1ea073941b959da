package unnamed;

import java.util.List;

import app.gift.LiveRoomPanel;

/**
 * Counts the unread private messages off the main thread and marks the room's chat button
 * (activated) while any are unread. Conversations of type 2456 are not counted.
 */
public final class RoomRefreshTask implements Runnable {
    public final LiveRoomPanel panel;

    public RoomRefreshTask(LiveRoomPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        int unread = 0;
        try {
            List<ChatMessageInfo> list = ConversationStore.dao().getAll();
            if (list != null) {
                for (ChatMessageInfo info : list) {
                    if (info.msgType != 2456) {
                        unread += info.unreadNum;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final boolean hasUnread = unread > 0;
        panel.chatButton.post(() -> {
            if (!panel.isDestroyed) {
                panel.chatButton.setActivated(hasUnread);
            }
        });
    }
}
