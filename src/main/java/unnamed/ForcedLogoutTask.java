package unnamed;

import android.content.Intent;

import app.common.RcApplication;
import app.splash.SplashActivity;
import app.ui.MainActivity;

/**
 * The end of the splash's silent login: a login that succeeded opens the main screen, one that
 * failed sends the user to the login screens.
 */
public final class ForcedLogoutTask implements Runnable {
    public final SplashActivity activity;
    public final EventBus.Event event;

    public ForcedLogoutTask(SplashActivity activity, EventBus.Event event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        if (event.subType != 1) {
            activity.goToNextScreen();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("extra_is_show_ad", true);
                JumpUtils.safeStartActivity(activity, intent);
                RcApplication.enabled = true;
                activity.finish();
            }
        });
    }
}
