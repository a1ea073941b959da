/*
 * Handles the server reply to a bulletin update made from an edit dialog. On success, and only
 * while the dialog is still active, it passes the bulletin id to the dialog's update listener, if
 * one is set, and then dismisses the dialog. A failure leaves the dialog open and changes nothing.
 */
package app.room.ui;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.BulletinEditDialog;
import unnamed.UpdateListener;

public final class BulletinUpdateCallback extends ResponseParser<ApiResponse<Object>> {

    public final BulletinEditDialog dialog;
    public final String bulletinId;

    public BulletinUpdateCallback(BulletinEditDialog dialog, String bulletinId) {
        this.dialog = dialog;
        this.bulletinId = bulletinId;
    }

    @Override
    public final void onSuccess(ApiResponse<Object> response, int method, int requestId, Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        BulletinEditDialog dialog = this.dialog;
        if (dialog.isActive()) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            UpdateListener callback = dialog.updateListener;
            if (callback != null) {
                callback.invoke(this.bulletinId);
            }
            // Dismissing while allowing state loss lets this run even if the host's state has
            // already been saved, which a plain dismiss would not allow.
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public final void onFailure(int method, int requestId, Object obj, String msg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
