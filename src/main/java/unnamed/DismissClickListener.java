/*
 * Click handler that closes the login activity's exit dialog through the activity's `exitDialog`
 * field.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.AccountLoginActivity;

public final class DismissClickListener implements View.OnClickListener {

    public final AccountLoginActivity dialog;

    public DismissClickListener(AccountLoginActivity activity) {
        this.dialog = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int value = AccountLoginActivity.DEFAULT_RESULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Dismissal acts on the dialog held by the activity passed in at construction, so that
        // activity's `exitDialog` must be set before a click.
        this.dialog.exitDialog.dismiss();
    }
}
