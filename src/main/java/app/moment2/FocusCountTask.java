/*
 * Reads four counts from NotifyCountManager, for keys 1, 2, 5 and 4, in the thread
 * DownloadExecutors gives it. It then posts a BadgeUpdateTask through MainThreadExecutor, so the
 * badge view is written there and not here.
 */
package app.moment2;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.MainThreadExecutor;
import unnamed.NotifyCountManager;

public final class FocusCountTask implements Runnable {
    public final MomentFragment owner;

    public FocusCountTask(MomentFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RcApplication.getContext();
        int count1 = NotifyCountManager.getInstance().getCount(1);
        RcApplication.getContext();
        int count2 = NotifyCountManager.getInstance().getCount(2);
        RcApplication.getContext();
        int count3 = NotifyCountManager.getInstance().getCount(5);
        RcApplication.getContext();
        int count4 = NotifyCountManager.getInstance().getCount(4);
        // BadgeUpdateTask only adds the four values, so the order they are passed in does not
        // change the badge.
        MainThreadExecutor.post(new BadgeUpdateTask(this, count1, count2, count3, count4));
    }
}
