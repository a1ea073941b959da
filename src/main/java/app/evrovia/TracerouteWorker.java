/*
 * Runs on the main thread for one host: it builds a diagnosis object from the application context,
 * the host and a StatusCallback, then executes it with no arguments. The callback hands control
 * back to the waiting TracerouteRunnable. onStart sets the owner's signalled flag and wakes it
 * under the owner's lock, and onFailure adds the message to the owner's log.
 */
package app.evrovia;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.StatusCallback;

public final class TracerouteWorker implements Runnable
{
    public final String host;

    public final TracerouteTask.TracerouteRunnable owner;

    public TracerouteWorker(TracerouteTask.TracerouteRunnable owner, String host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object sharedState = com.netease.LDNetDiagnoService.a_2.j;
        com.netease.LDNetDiagnoService.a_2 ldNetDiagnoService = new com.netease.LDNetDiagnoService.a_2(RcApplication.getInstance(), host, new StatusCallback() {
            @Override
            public void onStart() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // The runnable is released as soon as onStart fires, so its log for this host may
                // be uploaded before later callback output is appended.
                synchronized (TracerouteWorker.this.owner.lock) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    TracerouteWorker.this.owner.signalled = true;
                    TracerouteWorker.this.owner.lock.notifyAll();
                }
            }

            @Override
            public void onFailure(String message) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // This may run on a different thread from the runnable that reads output; output
                // is a StringBuffer, so each append is synchronized.
                TracerouteWorker.this.owner.appendLine(message);
            }
        });
        ldNetDiagnoService.execute(new String[0]);
    }
}
