/*
 * After each edit, the login button's state is set from the password field's current contents; the
 * other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.ui.AccountLoginActivity;

/**
 * The phone login's login button is enabled while the password field holds text.
 */
public final class PasswordTextWatcher implements TextWatcher {
    public final AccountLoginActivity activity;
    public final EditText passwordInput;

    public PasswordTextWatcher(AccountLoginActivity activity, EditText passwordInput) {
        this.activity = activity;
        this.passwordInput = passwordInput;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field is read and trimmed rather than the Editable, so a password of only spaces,
        // such as "   ", leaves the button disabled.
        activity.loginButton.setEnabled(passwordInput.getText().toString().trim().length() > 0);
    }
}
