/*
 * A Runnable that closes the given CouponDialog through dismissAllowingStateLoss, for posting to
 * run later.
 */
package unnamed;

import app.common.ReadTracker;

public final class DismissRunnable implements Runnable {
    public final CouponDialog dialog;
    public DismissRunnable(CouponDialog dialog) {
        this.dialog =dialog;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismissAllowingStateLoss();
    }
}
