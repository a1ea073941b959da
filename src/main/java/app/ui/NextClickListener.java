/*
 * Handles the next-step button on AccountLoginActivity. It records a tracking event, requires a
 * non-blank country code, then calls LoginApi.login with the phone number including its code. A
 * NextResultCallback stored in the activity's envCallback receives the outcome: success continues
 * through AccountLoginActivity.handleCheckMobile, and failure shows a message. Unlike the login
 * listener, it leaves AppRuntime.loginFlag unchanged.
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

public final class NextClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public NextClickListener(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override
    public void onClick(View view) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        MathUtils.trackEvent("app_phoneLogin_click", "phoneLogin_event", "下一步");
        // The country code is trimmed first, so a field of only spaces counts as empty and only a
        // toast is shown.
        if (!TextUtils.isEmpty(AccountLoginActivity.getCountryCodeText(this.activity).getText().toString().trim())) {
            // The callback is stored on the activity before the call, and that same reference is
            // passed to login.
            this.activity.envCallback = new NextResultCallback(this);
            this.activity.showProgress();
            AccountLoginActivity accountLoginActivity = this.activity;
            LoginApi.login(accountLoginActivity, true, LoginApi.buildParams(accountLoginActivity.getPhoneWithCode(), 1, ""), this.activity.envCallback);
            return;
        }
        ToastUtils.show(AppRuntime.getInstance(), R.string.a17);
    }

    /**
     * Routes the result to handleCheckMobile on success or to a message on failure.
     */
    public static final class NextResultCallback implements LoginCallback {
        public final NextClickListener clickListener;

        public NextResultCallback(NextClickListener nextClickListener) {
            this.clickListener = nextClickListener;
        }

        @Override
        public void onResult(boolean success) {
            CallCounter.readCount = ~(CallCounter.readCount / 13);
            NextClickListener nextClickListener = this.clickListener;
            if (success) {
                AccountLoginActivity.handleCheckMobile(nextClickListener.activity);
            } else {
                nextClickListener.activity.showMessage(R.string.ly);
            }
        }
    }
}
