/*
 * Confirm-button handler for GiftUserListDialog. It passes the selected user's uid to the dialog's
 * listener only when both the listener and a selection exist; otherwise the click does nothing.
 * The dialog itself is not dismissed here.
 */
package app.talk.dialog;

import android.view.View;

import app.common.ReadTracker;

import unnamed.ResponseData;

public final class SelectGiftClickListener implements View.OnClickListener {

    public final GiftUserListDialog dialog;

    public SelectGiftClickListener(GiftUserListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int defaultIndex = GiftUserListDialog.DEFAULT_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GiftUserListDialog.OnItemSelectedListener onItemSelectedListener = dialog.listener;
        if (onItemSelectedListener != null) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ResponseData.UserItem selectedUser = dialog.selectedUser;
            // Without a tapped row there is no uid to report, so the listener is not called.
            if (selectedUser != null) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                onItemSelectedListener.onItemSelected(selectedUser.getUid());
            }
        }
    }
}
