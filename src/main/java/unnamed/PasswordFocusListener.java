package unnamed;

import android.view.View;

import app.ui.AccountLoginActivity;

/**
 * The phone's clear button hides while the password field has focus.
 */
public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final AccountLoginActivity activity;

    public PasswordFocusListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            activity.clearPhoneButton.setVisibility(View.GONE);
        }
    }
}
