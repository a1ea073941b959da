/*
 * Receives the Google sign-in outcome started by LoginActivity.startGoogleLogin. A success
 * installs a GoogleEnvCallback as the activity's envListener and starts an environment check with
 * type 7 and the returned id and token. A failure hides the loading view and shows the
 * login-failed toast.
 */
package app.ui;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.EnvManager;
import unnamed.GoogleSignInHelper;
import app.bottle.ReportManager;

/** GoogleLogin login callback */
public final class GoogleSignInCallback implements GoogleSignInHelper.Callback {
    public final LoginActivity loginActivity;

    public GoogleSignInCallback(LoginActivity paramLoginActivity) {
        this.loginActivity = paramLoginActivity;
    }

    @Override
    public void onSignInStart() {
        CallCounter.readCount = (~(CallCounter.readCount/13));

        ReportManager.notifyUid(305);
    }

    @Override
    public void onSuccess(String userId, String username, String accessToken) {
        CallCounter.readCount = (~(CallCounter.readCount/13));

        // When the screen is no longer active, no loading view or environment check is started.
        if (!this.loginActivity.isActive()) {
            return;
        }
        // Stored before checkEnv, because onEnvLoaded ignores any result whose tag is not this
        // exact listener.
        this.loginActivity.envListener = new GoogleEnvCallback(this, userId, accessToken);
        this.loginActivity.showLoading();
        EnvManager.checkEnv(this.loginActivity, true,
                EnvManager.createRequest(userId, 7, accessToken),
                this.loginActivity.envListener);
    }

    @Override
    public void onFailure() {
        CallCounter.readCount = (~(CallCounter.readCount/13));

        this.loginActivity.dismissLoading();
        this.loginActivity.showToast(R.string.login_failed);
    }
}
