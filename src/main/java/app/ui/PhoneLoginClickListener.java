/*
 * Handles the phone login button. It logs a click event and toasts if the phone field is empty.
 * Otherwise it clears RcApplication.loginFlag, shows a progress dialog and fetches configs for
 * account type 1 and the phone. The fetch reports to a listener stored on the activity. On success
 * that listener hashes the password and sends a type-1 login if the network is connected; on
 * failure it shows a toast.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.ysl.talk.R;

import app.config.ConfigManager;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ViewHelpers;
import unnamed.NetworkUtil;
import unnamed.AppUtil;
import unnamed.ToastUtil;
import unnamed.LoginRequests;
import androidx.collection.ArrayMap;

public final class PhoneLoginClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public PhoneLoginClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The event is built and logged before the phone check, so taps with an empty phone field
        // are counted too.
        ArrayMap eventParams = new ArrayMap<>();
        try {
            eventParams.put("phoneLogin_event", "\u767b\u5f55");
        } catch (Exception ignored) {
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ViewHelpers.logEvent(eventParams);
        int i = AccountLoginActivity.DEFAULT_RESULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountLoginActivity activity = this.activity;
        if (TextUtils.isEmpty(activity.phoneInput.getText().toString().trim())) {
            ToastUtil.showRes(RcApplication.getInstance(), R.string.a9k);
        } else {
            RcApplication.loginFlag = false;
            // The listener is assigned to the activity field first, because that same field is
            // what fetchConfigs receives below.
            activity.loginResultListener = new AccountLoginActivity.LoginResultListener() {
                @Override
                public final void onResult(boolean success) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (success) {
                        AccountLoginActivity loginActivity = PhoneLoginClickListener.this.activity;
                        int i = AccountLoginActivity.DEFAULT_RESULT;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        String phone = loginActivity.getPhone();
                        String password = "";
                        try {
                            // The trimmed password is URL-encoded as UTF-8 and then MD5-hashed.
                            // Java guarantees UTF-8 support. If the encoding call did throw,
                            // password would stay an empty string.
                            password = AppUtil.md5(URLEncoder.encode(loginActivity.passwordInput.getText().toString().trim(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        if (NetworkUtil.isNetworkConnected()) {
                            // Login type 1 matches the account type used for the config fetch.
                            LoginRequests.login(loginActivity, loginActivity, 1, phone, password);
                        } else {
                            ToastUtil.showRes(RcApplication.getInstance(), R.string.a4h);
                        }
                    } else {
                        PhoneLoginClickListener.this.activity.showToast(R.string.oc);
                    }
                }
            };
            activity.showProgressDialog();
            // The password is not part of the config fetch. It is read and hashed only after the
            // fetch reports success.
            ConfigManager.fetchConfigs(activity, true,
                    ConfigManager.buildAccountParams(1, activity.getPhone(), ""),
                    activity.loginResultListener);
        }
    }
}
