/*
 * Handles the login button on AccountLoginActivity. It records a tracking event, requires a
 * non-blank country code, then starts LoginApi.login with the phone number including its code. A
 * LoginResultCallback stored in the activity's envCallback receives the outcome: success continues
 * through AccountLoginActivity.handleSubmit, and failure shows a message. A blank country code
 * only shows a toast.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

import app.ui.AccountLoginActivity.LoginCallback;

import unnamed.LoginApi;
import unnamed.MathUtils;
import unnamed.ToastUtils;

public final class LoginClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public LoginClickListener(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MathUtils.trackEvent("app_phoneLogin_click", "phoneLogin_event", "登录");
        // The country code is trimmed first, so a field of only spaces counts as empty.
        if (!TextUtils.isEmpty(AccountLoginActivity.getCountryCodeText(this.activity).getText().toString().trim())) {
            // loginFlag is reset before each login attempt.
            AppRuntime.loginFlag = false;
            // The callback is stored on the activity before the call, and that same reference is
            // passed to login.
            this.activity.envCallback = new LoginResultCallback(this);
            this.activity.showProgress();
            AccountLoginActivity accountLoginActivity = this.activity;
            LoginApi.login(accountLoginActivity, true, LoginApi.buildParams(accountLoginActivity.getPhoneWithCode(), 1, ""), this.activity.envCallback);
            return;
        }
        ToastUtils.show(AppRuntime.getInstance(), R.string.a17);
    }

    /**
     * Routes the login result back to the listener's activity.
     */
    public static final class LoginResultCallback implements LoginCallback {
        public final LoginClickListener clickListener;

        public LoginResultCallback(LoginClickListener loginClickListener) {
            this.clickListener = loginClickListener;
        }

        @Override
        public void onResult(boolean success) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            LoginClickListener loginClickListener = this.clickListener;
            if (success) {
                AccountLoginActivity.handleSubmit(loginClickListener.activity);
            } else {
                loginClickListener.activity.showMessage(R.string.ly);
            }
        }
    }
}
