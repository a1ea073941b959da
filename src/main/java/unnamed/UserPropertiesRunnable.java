/*
 * Fetches user properties from the remote measurement service and places the list into a shared
 * AtomicReference. It then notifies the thread waiting on that reference. Whenever the service is
 * missing or throws RemoteException, an empty list is stored instead, so the waiter never finds a
 * stale result from that failure.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.jvm.internal.Intrinsics;

public final class UserPropertiesRunnable implements Runnable {
    public final MeasurementServiceClient client;
    public final AtomicReference reference;
    public final String origin;
    public final String prefix;
    public final AppInfo appInfo;
    public final boolean includeInternal;

    public UserPropertiesRunnable(MeasurementServiceClient client, AtomicReference reference, String origin, String prefix, AppInfo appInfo, boolean includeInternal) {
        this.client = client;
        this.reference = reference;
        this.origin = origin;
        this.prefix = prefix;
        this.appInfo = appInfo;
        this.includeInternal = includeInternal;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holding the reference's monitor is required for the notify in the finally block, and it
        // pairs the result with the waiter.
        synchronized (this.reference) {
            try {
                MeasurementServiceClient serviceClient = this.client;
                MeasurementService service = serviceClient.service;
                if (service == null) {
                    MeasurementLogger logger = serviceClient.host.logger;
                    MeasurementHost.requireReady(logger);
                    logger.error.log("(legacy) Failed to get user properties; not connected to service", null, this.origin, this.prefix);
                    // The early return still passes through finally, so the waiting thread is
                    // woken.
                    this.reference.set(Collections.emptyList());
                    return;
                }
                // No app id is passed, so the query with the app info is the one taken.
                if (TextUtils.isEmpty(null)) {
                    Intrinsics.checkNotNull(this.appInfo);
                    this.reference.set(service.queryUserProperties(this.origin, this.prefix, this.includeInternal, this.appInfo));
                } else {
                    this.reference.set(service.queryUserPropertiesForApp(null, this.origin, this.prefix, this.includeInternal));
                }
                // This runs only after a successful query.
                this.client.onServiceUsed();
            } catch (RemoteException e) {
                MeasurementLogger logger = this.client.host.logger;
                MeasurementHost.requireReady(logger);
                logger.error.log("(legacy) Failed to get user properties; remote exception", null, this.origin, e);
                this.reference.set(Collections.emptyList());
            } finally {
                // This runs on every exit path, including exceptions other than RemoteException,
                // which still propagate after the notify.
                this.reference.notify();
            }
        }
    }
}
