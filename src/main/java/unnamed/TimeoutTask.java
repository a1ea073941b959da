package unnamed;

import android.os.Handler;

/**
 * Watches one download attempt: every 10 s it logs the bytes received so far and the rate;
 * once stopped it takes itself off the handler.
 */
public final class TimeoutTask implements Runnable {
    public final Handler handler;
    public long startTime;
    public long downloadedBytes;
    public boolean stopped;

    public TimeoutTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        if (stopped) {
            return;
        }
        long elapsed = Math.max(1L, System.currentTimeMillis() - startTime);
        Logger4.info("BWT", "downloaded " + downloadedBytes + " bytes, " + downloadedBytes * 1000L / elapsed + " B/s");
        if (handler != null) {
            handler.postDelayed(this, 10000L);
        }
    }
}
