package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.collection.ArrayMap;

import app.ui.AccountLoginActivity;
import app.ui.WebViewActivity;

/**
 * Forgot password on the phone login (its button and its dialogs): once an environment is
 * selected, the phone check page opens for a reset (type 2); its answer (request 99) leads on to
 * the password reset screen.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener, OnSelectionListener {
    public final AccountLoginActivity activity;

    public ForgotPasswordClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        dialog.dismiss();
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        if (!activity.ensureEnvSelected()) {
            return;
        }
        ArrayMap event = new ArrayMap<>();
        event.put("phoneLogin_event", "\u5fd8\u8bb0\u5bc6\u7801");
        ViewHelpers.sendJsonReport(event);
        activity.loginType = 2;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("base_webview_url", UrlConfig.mobiCheckerUrl + "&type=2&country=+" + activity.countryCode
                + "&mobile=" + AccountLoginActivity.getPhoneInput(activity).getText().toString());
        activity.startActivityForResult(intent, 99);
    }
}
