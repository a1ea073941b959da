/*
 * Handles a choice in a registration dialog by opening the account login screen with the phone
 * number and dialing code already filled in, then closing the registration screen.
 */
package unnamed;

import android.content.Intent;

import app.common.ReadTracker;

import app.ui.AccountLoginActivity;
import app.ui.RegisterActivity;

public final class PhoneVerifyOpener implements OnSelectionListener {
    public final RegisterActivity activity;

    public PhoneVerifyOpener(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int i) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RegisterActivity registerActivity = this.activity;
        Intent intent = new Intent(registerActivity, AccountLoginActivity.class);
        int marker = RegisterActivity.ZERO_INDEX;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        intent.putExtra("phone_num", registerActivity.phoneNumber);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str2 = registerActivity.code;
        // The dialing code has every "+" stripped before it is parsed, so "+44" is sent as the
        // integer 44. Any text that is not numeric makes parseInt throw NumberFormatException.
        intent.putExtra("phone_code", Integer.parseInt(str2.contains("+") ? str2.replace("+", "") : str2));
        JumpUtils.safeStartActivity(registerActivity, intent);
        // The activity finishes after the launch request, so back navigation does not return to
        // registration.
        registerActivity.finish();
    }
}
