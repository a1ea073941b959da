/*
 * Handles the phone next button. It logs a click event and toasts if the phone field is empty.
 * Otherwise it shows a progress dialog and fetches configs for account type 1 and the phone. When
 * the fetch succeeds, the stored listener hides the soft keyboard, shows a loading message and
 * posts login.checkMobile with the phone and device id, leaving the reply to CheckMobileCallback;
 * a failed fetch shows a toast. Unlike PhoneLoginClickListener, this path leaves
 * RcApplication.loginFlag untouched.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ysl.talk.R;

import app.config.ConfigManager;

import java.util.HashMap;

import app.core.HttpClient;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.UrlConfig;
import unnamed.ViewHelpers;
import unnamed.CacheManager;
import unnamed.Dimens;
import unnamed.ToastUtil;
import unnamed.DeviceInfo2;
import unnamed.CheckMobileCallback;
import androidx.collection.ArrayMap;

public final class PhoneNextClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public PhoneNextClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The event is logged before the phone check, so taps with an empty phone field are
        // counted as well.
        ArrayMap eventParams = new ArrayMap<>();
        try {
            eventParams.put("phoneLogin_event", "\u4e0b\u4e00\u6b65");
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
            // The field is set before fetchConfigs runs, because that call receives the listener
            // from this same field.
            activity.loginResultListener = new AccountLoginActivity.LoginResultListener() {
                @Override
                public final void onResult(boolean success) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    if (success) {
                        AccountLoginActivity loginActivity = PhoneNextClickListener.this.activity;
                        int i = AccountLoginActivity.DEFAULT_RESULT;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        View contentView = loginActivity.contentView;
                        int dimen = Dimens.marker;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        // getSystemService may return null, so the keyboard is hidden only when
                        // the service exists.
                        InputMethodManager inputMethodManager =
                                (InputMethodManager) loginActivity.getSystemService("input_method");
                        if (inputMethodManager != null) {
                            // Any view attached to the window supplies the token. Flags 0 means no
                            // special hide options.
                            inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
                        }
                        CacheManager.showWithMessage(loginActivity, RcApplication.getStringRes(R.string.am7), true);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("action", "login.checkMobile");
                        // The phone is read again from the activity here, so the value sent is
                        // whatever the field holds when the fetch completes.
                        params.put("mobile", loginActivity.getPhone());
                        params.put("deviceId", DeviceInfo2.getDeviceId(RcApplication.getInstance()));
                        // The action name appears both in params and as the second argument to
                        // request. Both must change together if the endpoint action is renamed.
                        HttpClient.request(UrlConfig.indexUrl, "login.checkMobile", HttpClient.HttpMethod.POST,
                                params, new CheckMobileCallback(loginActivity), 0, null);
                    } else {
                        PhoneNextClickListener.this.activity.showToast(R.string.oc);
                    }
                }
            };
            activity.showProgressDialog();
            ConfigManager.fetchConfigs(activity, true,
                    ConfigManager.buildAccountParams(1, activity.getPhone(), ""),
                    activity.loginResultListener);
        }
    }
}
