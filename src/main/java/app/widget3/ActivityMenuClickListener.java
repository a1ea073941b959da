/*
 * On a web container menu tap, updates the shared ReadTracker.readCount and then calls
 * JumpUtils.startJump with the held activity and the tapped item's subtitle.
 */
package app.widget3;

import androidx.annotation.NonNull;

import app.common.ReadTracker;

import app.ui.BaseActivity;

import unnamed.JumpUtils;

public final class ActivityMenuClickListener implements WebContainerView.MenuClickListener {
    public final BaseActivity activity;

    public ActivityMenuClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(@NonNull WebContainerView.MenuItem item) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        JumpUtils.startJump(activity, item.subtitle);
    }
}
