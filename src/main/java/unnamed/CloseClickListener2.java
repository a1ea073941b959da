package unnamed;

import android.view.View;

import app.common.ReadTracker;

import app.ui.DecorateActivity;

public final class CloseClickListener2 implements View.OnClickListener {
    public final DecorateActivity activity;

    public CloseClickListener2(DecorateActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int zero = DecorateActivity.zero;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        DecorateActivity activity = this.activity;
        // When the activity is dressed, the exit dialog asks before leaving; otherwise the
        // activity closes at once.
        if (activity.dressed) {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            activity.showExitDialog();
        } else {
            activity.finish();
        }
    }
}
