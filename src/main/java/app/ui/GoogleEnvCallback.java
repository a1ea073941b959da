/*
 * Finishes the Google path once the environment check reports back. On success it calls
 * LoginNavigator with type 7 and the id and token captured when GoogleSignInCallback built it; on
 * failure it shows a toast. Unlike the Facebook path, it stores nothing on the activity and
 * records no start time.
 */
package app.ui;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import unnamed.LoginNavigator;

public final class GoogleEnvCallback implements LoginActivity.EnvResultListener {
    public final String accessToken;
    public final GoogleSignInCallback callback;
    public final String loginId;

    public GoogleEnvCallback( GoogleSignInCallback paramGoogleSignInCallback, String loginId, String accessToken) {
        this.callback = paramGoogleSignInCallback;
        this.loginId = loginId;
        this.accessToken = accessToken;
    }

    @Override
    public void onResult(boolean success) {
        CallCounter.readCount = (~(CallCounter.readCount/13));
        if (success) {
            LoginNavigator.proceed(this.callback.loginActivity, 
                    this.callback.loginActivity, 7, 
                    this.loginId,
                    this.accessToken);
        } else {
            this.callback.loginActivity.showToast(R.string.ly);
        }
    }
}
