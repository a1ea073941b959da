package unnamed;

import app.ui.MainActivity;

/**
 * Runs five minutes after the new-user pack popup was submitted: starts the birthday check that
 * the main screen otherwise schedules on its own.
 */
public final class DelayedPackTask implements Runnable {
    public final NewUserPackCallback callback;

    public DelayedPackTask(NewUserPackCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        MainActivity.startBirthdayCheck(callback.owner);
    }
}
