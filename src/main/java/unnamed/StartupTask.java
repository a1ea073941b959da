package unnamed;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.ui.MainActivity;

/**
 * Runs off the main thread once the main screen is idle: on API 33 and up, when the app may not
 * draw over other apps, asks the main screen to show the overlay-permission tip, at most once in
 * seven days.
 */
public final class StartupTask implements Runnable {
    public final MainActivity activity;

    public StartupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || Settings.canDrawOverlays(activity)) {
            return;
        }
        PrefsConfig prefs = ChatPrefs.getInstance();
        long now = System.currentTimeMillis();
        String today = TimeFormatter.formatCompactDate(now);
        String weekAgo = TimeFormatter.formatCompactDate(now - 7L * 24 * 60 * 60 * 1000);
        String lastDay = prefs.getString("ysl__overlay_tip_day", "");
        if (!TextUtils.isEmpty(lastDay) && Integer.parseInt(lastDay) >= Integer.parseInt(weekAgo)) {
            return;
        }
        prefs.putString("ysl__overlay_tip_day", today);
        activity.runOnUiThread(activity::showOverlayPermissionDialog);
    }
}
