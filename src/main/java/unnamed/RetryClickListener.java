package unnamed;

import android.view.View;

import app.ui.CourtingActivity;

/**
 * Closes the courting screen's leave dialog so the user stays on the screen.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final CourtingActivity activity;

    public RetryClickListener(CourtingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.dialog.dismiss();
    }
}
