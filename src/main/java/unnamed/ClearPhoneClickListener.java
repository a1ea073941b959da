/*
 * A click empties the login activity's phone field, reached through the static getPhoneInput.
 */
package unnamed;

import android.view.View;

import app.ui.AccountLoginActivity;

/**
 * The clear button of the phone field empties it.
 */
public final class ClearPhoneClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public ClearPhoneClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; clearing also fires the field's TextWatchers, as any edit
        // does.
        AccountLoginActivity.getPhoneInput(activity).setText("");
    }
}
