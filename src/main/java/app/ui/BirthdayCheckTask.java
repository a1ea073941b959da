package app.ui;

/**
 * Asks the main screen, from a background thread, to run its birthday query on its own handler.
 */
public final class BirthdayCheckTask implements Runnable {
    public final MainActivity activity;

    public BirthdayCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.messageHandler.sendEmptyMessage(4);
        }
    }
}
