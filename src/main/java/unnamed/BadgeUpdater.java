/*
 * Refreshes a panel's unread badge from its unreadCount. Counts above 99 collapse to a fixed
 * marker, and the badge is hidden entirely when the count is zero or negative.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;
import app.gift.LiveRoomPanel;

public final class BadgeUpdater implements Runnable {
    public final LiveRoomPanel owner;

    public BadgeUpdater(LiveRoomPanel panel) {
        this.owner = panel;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // For example, 150 shows "..." and 7 shows "7". Visibility is set separately below, so a
        // count of 0 still writes "0" before the badge is hidden.
        owner.subtitleText.setText(owner.unreadCount > 99 ? "..." : String.valueOf(owner.unreadCount));

        owner.subtitleText.setVisibility(owner.unreadCount > 0 ? View.VISIBLE : View.GONE);
    }
}
