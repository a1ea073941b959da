package unnamed;

import android.content.Intent;
import android.view.View;

import app.ui.AccountLoginActivity;
import country.CountryPickerActivity;

/**
 * The country row of the phone login opens the country list; the choice comes back as request 1.
 */
public final class PhoneContainerClickListener implements View.OnClickListener {
    public final AccountLoginActivity activity;

    public PhoneContainerClickListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, CountryPickerActivity.class), 1);
    }
}
