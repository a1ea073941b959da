/*
 * Handles the register tap on the account login screen. When an environment is selected, it
 * reports a click event and switches the activity to login type 1. It then opens a web page that
 * checks the entered phone number and expects a result back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import app.common.ReadTracker;

import app.ui.AccountLoginActivity;
import app.ui.WebViewActivity;
import androidx.collection.ArrayMap;

public final class RegisterClickListener2 implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public RegisterClickListener2(AccountLoginActivity accountLoginActivity) {
        this.activity = accountLoginActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountLoginActivity accountLoginActivity = this.activity;
        // When ensureEnvSelected returns false nothing else happens: no report, no state change,
        // no navigation.
        if (accountLoginActivity.ensureEnvSelected()) {
            ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
            ArrayMap eventParams = new ArrayMap<>();
            try {
                eventParams.put("unregisteredPopup_event", "\u9a6c\u4e0a\u6ce8\u518c");
            } catch (Exception unused) {
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The report goes out before loginType changes and before navigation starts.
            ViewHelpers.sendJsonReport(eventParams);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Stored on the activity before the web page starts, so it already reads 1 when the
            // result returns.
            accountLoginActivity.loginType = 1;
            Intent intent = new Intent(accountLoginActivity, WebViewActivity.class);
            String mobiCheckerUrl = UrlConfig.mobiCheckerUrl;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // The suffix starts with &, so it extends the query already in mobiCheckerUrl; with
            // country code 44 and input 7000 it reads &type=1&country=+44&mobile=7000.
            intent.putExtra("base_webview_url", mobiCheckerUrl + "&type=1&country=+" + accountLoginActivity.countryCode + "&mobile=" + AccountLoginActivity.getPhoneInput(accountLoginActivity).getText().toString());
            // The web view's result returns to the activity's onActivityResult under request code
            // 99.
            accountLoginActivity.startActivityForResult(intent, 99);
        }
    }
}
