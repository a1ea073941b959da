/*
 * Runs a network diagnosis of one address on behalf of a PingActivity. It builds the diagnosis
 * service from the application context, the address and a callback, then executes it with an empty
 * argument array. The onStart callback sets the activity's traced flag and wakes every thread
 * waiting on its lock. The onFailure callback appends the given string as a line on the activity.
 */
package unnamed;

import app.common.ReadTracker;
import app.tools.PingActivity;

import java.util.HashSet;

public final class NetDiagnosisTask implements Runnable {
    public final PingActivity owner;
    public final String address;

    public NetDiagnosisTask(PingActivity owner, String address) {
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Object obj = com.netease.LDNetDiagnoService.a_2.j;
        com.netease.LDNetDiagnoService.a_2 service = new com.netease.LDNetDiagnoService.a_2(owner.getApplicationContext(), address, new StatusCallback() {
            @Override
            public final void onStart() {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PingActivity activity = owner;
                HashSet hosts = PingActivity.pingedHosts;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // traced is set and notifyAll is called while holding lock, which Object.notifyAll
                // requires; any thread waiting on lock then sees traced as true.
                synchronized (activity.lock) {
                    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                    owner.traced = true;
                    owner.lock.notifyAll();
                }
            }

            @Override
            public final void onFailure(String str) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                PingActivity activity = owner;
                HashSet hosts = PingActivity.pingedHosts;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                activity.appendLine(str);
            }
        });
        String[] args = new String[0];
        // Execution starts only after the callback has been attached in the constructor.
        service.execute(args);
    }
}
