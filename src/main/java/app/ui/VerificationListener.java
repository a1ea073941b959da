/*
 * Reacts to the outcome of a Google sign-in on the login-select screen. A signed-in email and
 * token lead to a config fetch for account type 7, and a VerifyResultCallback stored on the
 * activity receives the result. onFinished closes the progress dialog and shows a toast. A failed
 * sign-in only calls ReportManager.noop.
 */
package app.ui;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import app.config.ConfigManager;

import app.common.ReadTracker;

import unnamed.GoogleLoginManager;

public final class VerificationListener implements GoogleLoginManager.LoginCallback {
    public final LoginSelectActivity activity;

    public VerificationListener(LoginSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.dismissProgressDialog();
        activity.showToast(R.string.a10);
    }

    @Override
    public final void onSignedIn(String email, String token) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // If the activity is no longer active, nothing is shown or fetched.
        if (!activity.isActive()) {
            return;
        }

        // The callback is stored on the activity before the fetch, because fetchConfigs is given
        // this same field.
        activity.envCallback = new VerifyResultCallback(VerificationListener.this, email, token);
        activity.showProgressDialog();
        ConfigManager.fetchConfigs(activity, true,
                ConfigManager.buildAccountParams(7, email, token),
                activity.envCallback);
    }

    @Override
    public final void onSignInFailed() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReportManager.noop();
    }
}
