/*
 * Click listener that updates ReadTracker's static counter and then finishes the given
 * CourtingActivity, closing that screen.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.CourtingActivity;

public final class FinishOnClickListener2 implements View.OnClickListener {
    public final CourtingActivity activity;

    public FinishOnClickListener2(CourtingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.finish();
    }
}
