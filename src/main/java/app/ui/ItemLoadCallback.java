package app.ui;

import app.im.UserInfo2;

import app.common.ReadTracker;

import unnamed.UserCache;

/**
 * Applies a loaded user to the decorate screen, together with the activity's current first
 * decoration.
 */
public final class ItemLoadCallback implements UserCache.UserInfoListener {
    public final DecorateActivity.ActivityHolder outer;

    public ItemLoadCallback(DecorateActivity.ActivityHolder outer) {
        this.outer = outer;
    }

    @Override
    public final void onUserInfo(boolean success, UserInfo2 info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 dbModel = info;

        // A failed or null load changes nothing on screen.
        if (success && dbModel != null) {
            int marker = DecorateActivity.marker;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            outer.activity.applyStyle(dbModel, outer.activity.birthdayInfo);
        }
    }
}
