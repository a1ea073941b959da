/*
 * When a dialog is cancelled, posts event 6605 on the shared EventBus. Nothing is posted if the
 * owning activity is a RoomActivity or if RcApplication.flagReady is false.
 */
package app.ui;

import android.content.DialogInterface;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.EventBus;

import app.ktv.RoomActivity;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final BaseActivity activity;

    public CancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.activity.getActivity();
        BaseActivity activity = this.activity;
        if (activity instanceof RoomActivity) {
            return;
        }
        if (RcApplication.flagReady) {
            // The event carries only its code, so listeners cannot tell which dialog was
            // cancelled.
            EventBus.getInstance().post(
                    new EventBus.Event(6605));
        }
    }
}
