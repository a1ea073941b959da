package unnamed;

import android.view.View;

import app.chat.ManageTabsActivity;

/**
 * Version B's clicks of a screen's title bar, kind picking the act: 13 is the manage button of the
 * room's member tabs (ManageTabsActivity), opening its join setting.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 13) {
            ManageTabsActivity.dispatchActionClick((ManageTabsActivity) activity, view);
        }
    }
}
