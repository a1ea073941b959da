package unnamed;

import android.app.Activity;

import app.ui.BaseActivity;

/**
 * Opens the gift pack dialog of one kind over the top activity (read from RewardCallback: kind 2 is the party gift pack,
 * UrlRouter.showIndexedDialog), as the prize dialog's confirm button does. Runs on any thread.
 */
public final class PrizeEvent implements Runnable {
    public final int kind;

    public PrizeEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        Activity topActivity = JumpUtils.getTopActivity();
        if (topActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) topActivity;
            activity.runOnUiThread(() -> UrlRouter.showIndexedDialog(activity, kind));
        }
    }
}
