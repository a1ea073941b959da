/*
 * Queries conditional properties for a package and origin from the remote measurement binder, and
 * hands the result to a waiting thread through an AtomicReference that is also the monitor it
 * notifies. Each path that ends normally stores a list in the reference: the query result, or an
 * empty list when no service is bound or the remote call fails. Every path calls notify while
 * holding that lock, so a thread waiting on the same object is woken even if run throws.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesTask implements Runnable {
    public final String packageName;
    /**
     * Serves as both the result slot and the monitor. run holds its lock while setting the result
     * and notifying.
     */
    public final AtomicReference lock;
    public final String origin;
    public final MeasurementService service;
    public final AppInfoParcel callback;

    public ConditionalPropertiesTask(MeasurementService measurementService, AtomicReference atomicReference, String str, String str2, AppInfoParcel appInfoParcel) {
        this.service = measurementService;
        this.lock = atomicReference;
        this.packageName = str;
        this.origin = str2;
        this.callback = appInfoParcel;
    }

    @Override
    public final void run() {
        synchronized (this.lock) {
            try {
                try {
                    MeasurementBinder remote = this.service.remoteService;
                    // With no bound remote service, the waiter gets an empty list rather than a
                    // stale or null value.
                    if (remote == null) {
                        Logger2 logger2 = this.service.host.logger;
                        AppContext.checkInitialized(logger2);
                        logger2.errorLog.log("(legacy) Failed to get conditional properties; not connected to service", null, this.packageName, this.origin);
                        this.lock.set(Collections.emptyList());
                        this.lock.notify();
                        return;
                    }
                    if (TextUtils.isEmpty(null)) {
                        Objects.requireNonNull(this.callback);
                        this.lock.set(remote.queryConditionalProperties(this.packageName, this.origin, this.callback));
                    } else {
                        this.lock.set(remote.queryConditionalPropertiesForApp(null, this.packageName, this.origin));
                    }
                    // Runs only after a successful query, and before the waiter is woken.
                    this.service.onRemoteCallDone();
                    this.lock.notify();
                } catch (RemoteException e) {
                    Logger2 logger2 = this.service.host.logger;
                    AppContext.checkInitialized(logger2);
                    logger2.errorLog.log("(legacy) Failed to get conditional properties; remote exception", null, this.packageName, e);
                    this.lock.set(Collections.emptyList());
                    this.lock.notify();
                }
            } catch (Throwable th) {
                this.lock.notify();
                throw th;
            }
        }
    }
}
