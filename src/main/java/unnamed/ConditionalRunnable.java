/*
 * Runnable bound to one MainActivity. When the activity is not eligible for the new-user pack and
 * ChatPrefs reports that today's sign-in is not done, it asks SignInDialog's companion to run its
 * check-in for that activity, passing false.
 */
package unnamed;

import app.common.ReadTracker;

import app.ui.MainActivity;

import app.moment2.SignInDialog;

public final class ConditionalRunnable implements Runnable {
    public final MainActivity target;

    public ConditionalRunnable(MainActivity mainActivity) {
        this.target = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int page = MainActivity.DEFAULT_PAGE;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        MainActivity mainActivity = this.target;
        if (!mainActivity.isNewUserPackEligible()) {
            if (ChatPrefs.getInstance().isNotSignedToday()) {
                SignInDialog instance = SignInDialog.instance;
                SignInDialog.Companion.checkIsCheckin(mainActivity, false);
            }
        }
    }
}
