/*
 * Runnable with two modes, chosen by which constructor builds it. Built with a room-list activity,
 * it reloads that activity's rooms; built with a MallFragment, it calls
 * MallFragment.isLoginRequired on that fragment instead.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.RoomListActivity;
import app.gift.MallFragment;

public final class RefreshRunnable implements Runnable {
    public final RoomListActivity owner;

    public RefreshRunnable(RoomListActivity roomListActivity) {
        this.owner = roomListActivity;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A set mallFragment takes priority and returns early, so owner is not used in that mode;
        // the MallFragment constructor also sets owner to null.
        if (mallFragment != null) {
            MallFragment.isLoginRequired(mallFragment);
            return;
        }
        RoomListActivity.reloadRooms(this.owner);
    }

    /** Version B's mall page (app.gift.MallFragment): its bottom bar set again for the page's kind. */
    public MallFragment mallFragment;

    public RefreshRunnable(MallFragment fragment, int kind) {
        this.owner = null;
        this.mallFragment = fragment;
    }
}
