/*
 * When the dialog is confirmed, opens the turntable lottery screen using the application context
 * rather than an activity context.
 */
package unnamed;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.ui.TurntableLotteryActivity;

public final class GroupJoinCallback implements DialogListener {
    public GroupJoinCallback() {
    }

    @Override
    public final void onConfirm() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TurntableLotteryActivity.start(RcApplication.getInstance());
    }
}
