/*
 * Receives the Facebook sign-in outcome from FacebookLoginHelper. A success stores the id and
 * token on the activity, where EnvCheckCallback and the timing log read them. It then installs an
 * EnvCheckCallback as envListener and starts an environment check with type 8.
 */
package app.ui;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.EnvManager;
import unnamed.FacebookLoginHelper;

public final class LoginCallback implements FacebookLoginHelper.Callback {
    public final LoginActivity loginActivity;

    public LoginCallback(LoginActivity paramLoginActivity) {
        this.loginActivity = paramLoginActivity;
    }

    @Override
    public void onSuccess(String userId, String username, String accessToken) {
        CallCounter.readCount = (~(CallCounter.readCount/13));

        // Once the activity is finishing, the result is dropped without storing anything.
        if (this.loginActivity.isFinishing()) {
            return;
        }
        LoginActivity.setLoginId(this.loginActivity, userId);
        LoginActivity.setAccessToken(this.loginActivity, accessToken);
        // Assigned before checkEnv, because onEnvLoaded acts only for the listener held here;
        // replacing it also drops any earlier pending check.
        this.loginActivity.envListener = new EnvCheckCallback(this);
        this.loginActivity.showLoading();
        EnvManager.checkEnv(this.loginActivity, true,
                EnvManager.createRequest(userId, 8, accessToken),
                this.loginActivity.envListener);
    }

    /** The Facebook login cancelled, failed or not started: the screen stays, and says so as its Google login does. */
    @Override
    public void onFailure() {
        this.loginActivity.dismissLoading();
        this.loginActivity.showToast(R.string.login_failed);
    }
}
