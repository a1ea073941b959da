package unnamed;

import android.view.View;

import app.ui.AccountLoginActivity;

/**
 * The confirm button of the phone login's exit dialog closes the dialog and the screen.
 */
public final class ExitConfirmClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public ExitConfirmClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitDialog.dismiss();
        activity.finish();
    }
}
