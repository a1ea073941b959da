/*
 * Runnable that shows a prize dialog on whichever activity is on top when it runs, by posting a
 * PrizeDialogTask with the prize list and animate flag to that activity's UI thread. If there is
 * no top activity or it is not a BaseActivity, nothing is shown.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

import app.common.ReadTracker;

import app.ui.BaseActivity;

public final class PrizeListRunnable implements Runnable {
    public final List prizeList;
    public final boolean animate;

    public PrizeListRunnable(List prizeList, boolean animate) {
        this.prizeList = prizeList;
        this.animate = animate;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        List prizeList = this.prizeList;
        Activity topActivity = JumpUtils.getTopActivity();
        BaseActivity baseActivity = topActivity instanceof BaseActivity ? (BaseActivity) topActivity : null;
        if (baseActivity != null) {
            baseActivity.runOnUiThread(new PrizeDialogTask(prizeList, animate, baseActivity));
        }
    }
}
