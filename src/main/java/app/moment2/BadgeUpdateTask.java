/*
 * Shows the sum of four notification counts in the owning MomentFragment's badgeView, or hides
 * that view when the sum is not positive. FocusCountTask creates it with counts it has already
 * read, and posts it through MainThreadExecutor.
 */
package app.moment2;

import android.view.View;
import app.common.ReadTracker;

public final class BadgeUpdateTask implements Runnable {
    public final FocusCountTask task;
    public final int count1;
    public final int count2;
    public final int count3;
    public final int count4;

    public BadgeUpdateTask(FocusCountTask task, int i, int i2, int i3, int i4) {
        this.task = task;
        this.count1 = i;
        this.count2 = i2;
        this.count3 = i3;
        this.count4 = i4;
    }

    @Override
    public final void run() {
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Example: counts 1, 0, 2 and 0 give 3, so the badge reads "3" and is made visible. A
        // total of 0 or less hides the badge instead of showing "0".
        int count = ((this.count1 + this.count2) + this.count3) + this.count4;
        if (count > 0) {
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.task.owner.badgeView.setText("" + count);
			ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            this.task.owner.badgeView.setVisibility(View.VISIBLE);
            return;
        }
		ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.task.owner.badgeView.setVisibility(View.GONE);
    }
}
