/*
 * Posted to the UI thread by PingTask when it collects no host: it shows "no hosts" and re-enables
 * the ping button for another run.
 */
package app.ping;

import app.runtime.CallCounter;

public final class NoHostsTask implements Runnable {

    public final PingTask pingTask;

    public NoHostsTask(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        pingTask.activity.showMessage("no hosts");
        PingActivity.getPingButton(pingTask.activity).setEnabled(true);
    }
}
