package unnamed;

import android.view.View;

import app.country2.CountryPickerFragment;

/**
 * A view tap told apart by its id alone: 11 is the country picker's action button.
 */
public final class IdClickListener implements View.OnClickListener {
    public final int id;

    public IdClickListener(int id) {
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == 11) {
            CountryPickerFragment.onActionClick(view);
        }
    }
}
