package unnamed;

import com.netease.LDNetDiagnoService.a_2;

import app.common.RcApplication;
import app.tools.PingActivity;

/**
 * Traces the route to one host for the ping screen: each line goes to its log, and the end wakes the ping thread
 * waiting on the screen's lock.
 */
public final class TraceRouteTask implements Runnable {
    public final PingActivity activity;
    public final String host;

    public TraceRouteTask(PingActivity activity, String host) {
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void run() {
        new a_2(RcApplication.getInstance(), host, new StatusCallback() {
            @Override
            public void onFailure(String message) {
                activity.appendLine(message);
            }

            @Override
            public void onStart() {
                synchronized (activity.lock) {
                    activity.traced = true;
                    activity.lock.notifyAll();
                }
            }
        }).execute();
    }
}
