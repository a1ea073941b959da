/*
 * Handles a tap on a blacklist row by showing a TipDialog whose confirm button removes that row's
 * user from the blacklist through UserRelationManager.
 */
package unnamed;

import android.app.Activity;

import com.ysl.talk.R;

import app.common.RcApplication;
import app.im.UserInfo2;

/**
 * Tap on a blacklist row: asks to confirm, then takes the user off the blacklist.
 */
public final class BlacklistRowListener implements FriendAdapter.Listener {
    public final Activity activity;

    public BlacklistRowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(UserInfo2 user) {
        TipDialog dialog = new TipDialog(activity);
        dialog.setMessage(RcApplication.getStringRes(R.string.hel_remove_black));
        dialog.setNegativeButton(RcApplication.getStringRes(R.string.dialog_cancel), new ui.DismissListener());
        // The tapped user's uid is copied into the action now, so confirming later still targets
        // that user.
        dialog.setPositiveButton(RcApplication.getStringRes(R.string.dialog_confirm), new BlacklistDialogRemoveAction(UserRelationManager.getInstance(), user.getUid()));
        dialog.show();
    }
}
