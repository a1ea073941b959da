package unnamed;

import android.view.View;

import app.country2.CountryListActivity;

/**
 * A screen's view tap, told apart by kind: 9 is the country room list's back button.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickListener(CountryListActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            CountryListActivity.onBackClick((CountryListActivity) target, view);
        }
    }
}
