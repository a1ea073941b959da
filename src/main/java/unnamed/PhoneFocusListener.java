package unnamed;

import android.view.View;

import app.ui.AccountLoginActivity;

/**
 * The phone field shows its clear button only while it has focus and holds a number.
 */
public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final AccountLoginActivity activity;

    public PhoneFocusListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.clearButtonVisible = hasFocus;
        activity.clearPhoneButton.setVisibility(hasFocus && activity.phoneLength > 0 ? View.VISIBLE : View.GONE);
    }
}
