package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

/**
 * The follow button of app.visitor.UserProfileActivity: a selected button (not followed yet)
 * follows the shown user, otherwise it unfollows; the answer comes back as event 3103 or 3203.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;
    public final int kind;

    public OptionClickListener(UserProfileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int uid = this.activity.getViewModel().getUserId();
        if (view.isSelected()) {
            UserRelationManager.getInstance().requestUserProfile(uid);
        } else {
            UserRelationManager.getInstance().requestUserStatus(uid);
        }
    }
}
