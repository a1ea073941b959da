/*
 * Shows one push notification with the values MessageHandler extracted. It picks the notification
 * style by whether the app is in the foreground at the moment the task runs.
 */
package app.push;

import app.bottle.NotificationHelper;
import app.common.ReadTracker;
import app.common.RcApplication;

public final class NotificationPostTask implements Runnable {

    private final String img;
    private final String title;
    private final String body;
    private final String aphone;
    private final String seq;
    private final long   time;


    /**
     * The int argument is not stored; only the six other values reach NotificationHelper.
     */
    public NotificationPostTask(String img, String title, String body, String aphone, int unused, String seq, long time) {
        this.img    = img;
        this.title  = title;
        this.body   = body;
        this.aphone = aphone;
        this.seq    = seq;
        this.time   = time;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Checked when the task runs, not when it is built: in the background a simple
        // notification is shown, in the foreground the rich one.
        if (!RcApplication.getInstance().isForeground()) {
            NotificationHelper.showSimpleNotification(img, title, body, aphone, seq, time);
        }
        else {
            NotificationHelper.showRichNotification(img, title, body, aphone, seq, time);
        }
    }

}
