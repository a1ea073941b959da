/*
 * Once per calendar date, as formatted by TimeFormatter, this task hides the room's previous hint
 * popup and asks UserCache for the given user in the background. If the lookup succeeds, the
 * user's friend value qualifies and the fragment is still active, it fills the fragment's shared
 * PopupTask with that user and a string resource and posts it to the main thread. The date is
 * saved in ChatPrefs before the lookup starts, so a failed lookup or an inactive fragment still
 * uses up that day's chance. fragment.hintTip is state shared across runs: it is created on first
 * use and then reused.
 */
package app.room.ui;

import com.ysl.talk.R;

import app.im.UserInfo2;
import bpb.RoomFragment;

import app.common.RcApplication;
import app.common.ReadTracker;

import unnamed.ChatPrefs;
import unnamed.MainThreadExecutor;
import unnamed.PrefsConfig;
import unnamed.TimeFormatter;
import unnamed.UserCache;

import java.lang.ref.WeakReference;

// 聊天室内提示关注其他用户, 每天最多提示一次
public final class FollowTask implements Runnable {

    public final RoomFragment fragment;
    public final int userId;

    public FollowTask(RoomFragment fragment, int userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // read config from ChatPrefs
        final ChatPrefs prefs = ChatPrefs.getInstance();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // only run once, every single day
        final String keyName = "ysl__kroom_follow_other_user";
        final String theDate = prefs.getString(keyName, "");
        final String nowDate = TimeFormatter.formatDate(System.currentTimeMillis());
        final boolean isEqual = nowDate.equals(theDate);
        // The date is written before the early return and before the user lookup. A second run on
        // the same date stops at the next check, whatever the first run's outcome was.
        if (!isEqual) {
            prefs.putString(keyName, nowDate); // write config to ChatPrefs
        }

        if (isEqual) {
            return; // do nothing
        }

        // Hides any popup from an earlier run and hands the same task to MainThreadExecutor.cancel
        // before starting a new lookup.
        if (fragment.hintTip != null) { // dismiss UI and reset
            fragment.hintTip.dismissPopup();
            MainThreadExecutor.cancel(fragment.hintTip);
        }

        // check if this user has follow you
        final UserCache userCache = UserCache.getInstance();
        userCache.getUserInfo(userId, new UserCache.UserInfoListener() {
            @Override
            public final void onUserInfo(final boolean success, final UserInfo2 user) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // For example, a friend value of 0, -1 or 3 lets the popup through, while 1 or 2
                // does not. A failed lookup is rejected before getFriend is read.
                if (success && (user.getFriend() <= 0 || user.getFriend() == 3)) {
                    // The callback can arrive after the fragment has stopped being active, so the
                    // popup is posted only while it still is.
                    if (fragment.isActive()) {
                        // The PopupTask is built once per fragment, and roomRef is set only then.
                        // Later runs overwrite just the user and text fields.
                        if (fragment.hintTip == null) {
                            fragment.hintTip = new RoomFragment.PopupTask();
                            fragment.hintTip.roomRef = new WeakReference<>(fragment);
                        }
                        fragment.hintTip.user = user;
                        fragment.hintTip.text = RcApplication.getStringRes(R.string.xc);
                        MainThreadExecutor.post(fragment.hintTip);
                    }
                }
            }
        }, userId);
    }
}
