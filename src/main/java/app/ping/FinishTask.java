/*
 * Runs on the UI thread after PingTask has gone through every host: it shows "finish ping" and
 * re-enables the ping button that onClick disabled.
 */
package app.ping;

import app.runtime.CallCounter;

public final class FinishTask implements Runnable {
    public final PingTask pingTask;

    public FinishTask(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        pingTask.activity.showMessage("finish ping");
        PingActivity.getPingButton(pingTask.activity).setEnabled(true);
    }
}
