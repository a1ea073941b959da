/*
 * Finishes the Facebook path once the environment check reports back. It uploads how long the
 * check took, measured from the activity's envStartTime, and then clears that time. On success it
 * stamps loginStartTime and passes the login id and token stored on the activity to LoginNavigator
 * with type 8. On failure it only shows a toast.
 */
package app.ui;

import unnamed.UrlConfig;
import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.LoginNavigator;
import app.bottle.ReportManager;

public final class EnvCheckCallback implements LoginActivity.EnvResultListener {
    public final LoginCallback callback;

    public EnvCheckCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        long endTime = System.currentTimeMillis();
        // Example: a start of 2000 and an end of 2600 log "--time:600".
        ReportManager.uploadLog(UrlConfig.appLabel, "tami", "pre_login", LoginActivity.getLoginId(this.callback.loginActivity) + "__EnvConfig__startTime:" + LoginActivity.getEnvStartTime(this.callback.loginActivity) + "--endTime:" + endTime + "--time:" + (endTime - LoginActivity.getEnvStartTime(this.callback.loginActivity)));
        LoginActivity.setEnvStartTime(this.callback.loginActivity, 0L);
        if (success) {
            // reportLoginTiming later measures the login against this stamp when the login result
            // arrives.
            LoginActivity.setLoginStartTime(this.callback.loginActivity, System.currentTimeMillis());
            LoginNavigator.proceed(this.callback.loginActivity, 
                    this.callback.loginActivity, 8,
                    LoginActivity.getLoginId(this.callback.loginActivity),LoginActivity.getAccessToken(this.callback.loginActivity));
        } else {
            this.callback.loginActivity.showToast(R.string.ly);
        }
    }
}
