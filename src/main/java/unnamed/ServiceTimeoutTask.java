/*
 * Timer task whose kind picks the action taken on expiry. Kind 0 updates a ServiceClient and, if
 * it is still bound, logs inactivity and disconnects. Any other kind records the current elapsed
 * time on a ConnectionTracker and on the exposure tracker.
 */
package unnamed;

import android.os.SystemClock;

public final class ServiceTimeoutTask extends HandlerTimer {
    public final int kind;
    public final Object target;

    public ServiceTimeoutTask(Object obj, Tracker tracker, int i) {
        super(tracker);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void runTask() {
        switch (this.kind) {
            case 0:
                ServiceClient serviceClient = (ServiceClient) this.target;
                serviceClient.update();
                if (serviceClient.isBound()) {
                    Logger2 logger2 = serviceClient.appContext.logger;
                    AppContext.checkNotNull(logger2);
                    logger2.output.write("Inactivity, disconnecting from the service");
                    serviceClient.disconnect();
                    return;
                }
                return;
            default:
                ConnectionTracker connectionTracker = (ConnectionTracker) this.target;
                connectionTracker.manager.noop();
                ConnectionManager connectionManager = connectionTracker.manager;
                AppContext appContext = connectionManager.appContext;
                // getClass on options throws NullPointerException when options is null, before any
                // time is recorded.
                appContext.options.getClass();
                // SystemClock.elapsedRealtime counts from boot and includes sleep, so recorded
                // times are unaffected by wall-clock changes.
                connectionTracker.record(SystemClock.elapsedRealtime(), false, false);
                AppContext appContext2 = connectionManager.appContext;
                ExposureTracker exposureTracker = appContext2.getExposureTracker();
                appContext2.options.getClass();
                exposureTracker.setLastTime(SystemClock.elapsedRealtime());
                return;
        }
    }
}
