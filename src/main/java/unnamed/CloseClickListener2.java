/*
 * Handles the close button of PartyDecorateActivity: when the activity's dressed flag is set it
 * shows the exit dialog, otherwise it finishes the activity at once.
 */
package unnamed;

import android.view.View;

import app.common.ReadTracker;

import ui.PartyDecorateActivity;

public final class CloseClickListener2 implements View.OnClickListener {
    public final PartyDecorateActivity activity;

    public CloseClickListener2(PartyDecorateActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int zero = PartyDecorateActivity.DEFAULT_VALUE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        PartyDecorateActivity activity = this.activity;
        // The flag is read at click time, so changes made after this listener was created take
        // effect.
        if (activity.dressed) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
