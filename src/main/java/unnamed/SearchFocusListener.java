/*
 * Reacts to focus changes on a login screen field by recording the focus state on the activity and
 * toggling its register and forgot-password buttons.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.AccountLoginActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final AccountLoginActivity activity;

    public SearchFocusListener(AccountLoginActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int state = AccountLoginActivity.DEFAULT_RESULT;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        AccountLoginActivity activity = this.activity;
        // Stored on the activity on every change, whether focus is gained or lost.
        activity.inputFocused = hasFocus;

        // Gaining focus shows register, and shows and selects forgot-password only when the
        // password input holds text. For example, "abc" makes it visible and selected, while an
        // empty field makes it gone and unselected.
        if (hasFocus) {
            AccountLoginActivity.getRegisterButton(activity).setVisibility(View.VISIBLE);
            if (AccountLoginActivity.getPasswordInput(activity).getText().toString().length() > 0) {
                AccountLoginActivity.getForgotPasswordButton(activity).setVisibility(View.VISIBLE);
                AccountLoginActivity.getForgotPasswordButton(activity).setSelected(true);
            } else {
                AccountLoginActivity.getForgotPasswordButton(activity).setVisibility(View.GONE);
                AccountLoginActivity.getForgotPasswordButton(activity).setSelected(false);
            }

        } else {
            // Losing focus hides both buttons but leaves the forgot-password button's selected
            // state as it was.
            AccountLoginActivity.getForgotPasswordButton(activity).setVisibility(View.GONE);
            AccountLoginActivity.getRegisterButton(activity).setVisibility(View.GONE);
        }
    }
}
