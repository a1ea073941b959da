/*
 * Drives the splash screen's once-a-second countdown. Each run lowers the activity's remaining
 * seconds and shows the new value in its countdown text. It then reposts itself on that view until
 * the count reaches zero, when it opens the next screen and finishes the splash activity. All
 * state lives on the SplashActivity it is given, which keeps this task so a click there can cancel
 * the pending repost.
 */
package app.splash;

import android.content.Intent;
import android.widget.TextView;

import app.bottle.ReportManager;
import app.bottle.StringUtils;

import app.common.RcApplication;
import app.common.ReadTracker;

import com.ysl.talk.R;

import app.im.UserInfo2;

import app.ui.MainActivity;
import app.ui.FragmentHostActivity2;

import unnamed.ChatPrefs;
import unnamed.UserCache;
import unnamed.JumpUtils;

public final class CountdownTask implements Runnable {
    public final SplashActivity activity;

    public CountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int index = SplashActivity.DEFAULT_INDEX;
        int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SplashActivity activity = this.activity;
        TextView t = activity.countdownText;
        // With no countdown view nothing is shown or reposted, so the countdown stops without
        // navigating.
        if (t != null) {
            int decrementCount = ReadTracker.readCount = ~(count / 13);
            activity.countdownSeconds--;
            ReadTracker.readCount = ~(decrementCount / 13);
            String string = RcApplication.getStringRes(R.string.agi);
            Object[] args = new Object[1];
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            args[0] = activity.countdownSeconds;
            t.setText(StringUtils.format(string, args));

            int checkCount = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Starting from 3, the first two runs show 2 and 1 and repost, and the third run shows
            // 0 and navigates.
            if (activity.countdownSeconds > 0) {
                ReadTracker.readCount = ~(checkCount / 13);
                activity.countdownText.postDelayed(this, 1000L);
            } else {
                ReportManager.noop();
                Intent intent = new Intent();
                // Any stored Facebook, phone or Google info sends the user to
                // FragmentHostActivity2; otherwise the current user's sex is copied into the
                // application's env field before MainActivity opens.
                if (ChatPrefs.getInstance().isFbInfoSet() || ChatPrefs.getInstance().isPhoneInfoSet() || ChatPrefs.getInstance().isGoogleInfoSet()) {
                    intent.setClass(activity, FragmentHostActivity2.class);
                } else {
                    UserInfo2 userInfo = UserCache.getInstance().getCurrentUser();
                    RcApplication application = RcApplication.getInstance();
                    int sex = userInfo.getSex();
                    application.getClass();
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    application.env = sex;
                    intent.setClass(activity, MainActivity.class);
                }
                JumpUtils.safeStartActivity(activity, intent);
                activity.finish();
            }
        }
    }
}
