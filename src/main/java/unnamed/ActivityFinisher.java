/*
 * Dialog selection callback that closes the held activity whenever any option is picked; neither
 * the dialog nor the selected type is read.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.BaseActivity;

public final class ActivityFinisher implements OnSelectionListener {
    public final BaseActivity activity;

    public ActivityFinisher(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int type) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        activity.finish();
    }
}
