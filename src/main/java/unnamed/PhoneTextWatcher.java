/*
 * After each edit, the number's length is stored on the activity and both buttons are updated;
 * PhoneFocusListener reads that phoneLength and sets clearButtonVisible, so the two listeners
 * together decide the clear button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.AccountLoginActivity;

/**
 * Keeps the phone login's next button and clear button in step with the typed number.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final AccountLoginActivity activity;

    public PhoneTextWatcher(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.phoneLength = s.length();
        boolean typed = activity.phoneLength > 0;
        // The clear button shows only when text is present and focus was last reported; spaces
        // count as typed here, unlike the password field's trimmed check.
        activity.clearPhoneButton.setVisibility(typed && activity.clearButtonVisible ? View.VISIBLE : View.GONE);
        activity.nextButton.setEnabled(typed);
    }
}
