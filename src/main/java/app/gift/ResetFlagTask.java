/*
 * Requests the current user's info from UserCache unless the flag is clear and that user is
 * already cached; whenever it makes the request, it first clears LiveRoomPanel.sharedFlag.
 */
package app.gift;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UserCache;

public final class ResetFlagTask implements Runnable {

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (!LiveRoomPanel.sharedFlag && UserCache.getInstance().get(RcApplication.getInstance().getUid()) != null) return;
        LiveRoomPanel.sharedFlag = false;
        UserCache.getInstance().getUserInfo(RcApplication.getInstance().getUid(), null, null);
    }
}
