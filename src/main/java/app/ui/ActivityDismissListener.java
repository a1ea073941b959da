/*
 * Dialog selection handler for a BaseActivity host: it dismisses the dialog, then posts event 6605
 * through EventBus when RcApplication.flagReady is set and the host is not a RoomActivity.
 */
package app.ui;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.Dialog3;
import unnamed.EventBus;
import unnamed.OnSelectionListener;

import app.ktv.RoomActivity;

public final class ActivityDismissListener implements OnSelectionListener {
    public final BaseActivity host;

    public ActivityDismissListener(BaseActivity baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public final void onSelected(Dialog3 dialog3, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismissal comes before the host check, so the dialog closes on every path, including the
        // early return for room screens.
        dialog3.dismiss();
        BaseActivity host = this.host;
        host.getActivity();
        // Room screens stop here, so event 6605 is never posted for them, even when
        // flagReady is set.
        if (host instanceof RoomActivity) {
            return;
        }
        if (RcApplication.flagReady) {
            EventBus.getInstance().post(new EventBus.Event(6605));
        }
    }
}
