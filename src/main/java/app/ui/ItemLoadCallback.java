/*
 * Receives the result of a user-info lookup. Only when the lookup succeeded and returned non-null
 * info does it ask the decorate activity, reached through the outer DecoratePropCallback, to apply
 * its style with that user.
 */
package app.ui;

import app.im.UserInfo2;

import app.common.ReadTracker;

import unnamed.UserCache;
import ui.DecoratePropCallback;
import ui.PartyDecorateActivity;

public final class ItemLoadCallback implements UserCache.UserInfoListener {
    public final DecoratePropCallback outer;

    public ItemLoadCallback(DecoratePropCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onUserInfo(boolean success, UserInfo2 info) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        UserInfo2 dbModel = info;

        if (success && dbModel != null) {
            int marker = PartyDecorateActivity.DEFAULT_VALUE;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // birthdayInfo is read when the callback runs, not when the lookup started, so a
            // change made while the lookup was pending is the one applied.
            outer.activity.applyStyle(dbModel, outer.activity.birthdayInfo);
        }
    }
}
