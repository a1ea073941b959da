package unnamed;

import app.im.UserInfo2;
import app.ui.BackPhotoActivity;

/**
 * Takes the reloaded signed-in user into the back-photo screen and redraws its photo slots.
 */
public final class UserRefreshCallback implements UserCache.UserInfoListener {
    public final BackPhotoActivity activity;

    public UserRefreshCallback(BackPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfo(boolean success, UserInfo2 info) {
        if (success && info != null && !activity.isFinishing()) {
            activity.profile = info;
            BackPhotoActivity.refreshSlots(activity);
        }
    }
}
