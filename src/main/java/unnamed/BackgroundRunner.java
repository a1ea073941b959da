package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Runs tasks one after another on a single background thread with its own looper.
 */
public class BackgroundRunner {
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("BackgroundRunner");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static void post(Runnable r) {
        handler.post(r);
    }

    public static void execute(Runnable r) {
        handler.post(r);
    }

    public static void run(Runnable r) {
        handler.post(r);
    }

    public static void submit(Runnable r) {
        handler.post(r);
    }

    /** The periodic tasks re-schedule themselves through this: one run per report interval (60 s by default). */
    public static void schedule(Runnable r) {
        handler.postDelayed(r, 60_000L);
    }

    public static void runInBackground(Runnable r) {
        handler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void runDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void executeDelayed(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    public static void remove(Runnable r) {
        handler.removeCallbacks(r);
        MAIN.removeCallbacks(r);
    }

    public static void cancel(Runnable r) {
        handler.removeCallbacks(r);
    }

    /** The main thread's queue, for version B's calls whose flag is false (ChatListFragment2's view work). */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void execute(Runnable r, boolean background) {
        (background ? handler : MAIN).post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis, boolean background) {
        (background ? handler : MAIN).postDelayed(r, delayMillis);
    }
}
