/*
 * Runs one of two deferred service calls chosen by kind. Kind 0 treats owner as an
 * install-referrer request and first as the referrer service, then queries the service on the
 * worker thread and logs a null reply or a failure. Any other kind treats owner as a measurement
 * service client, first as app metadata and second as a parameter bundle, and sends the bundle to
 * the client's service.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object owner;
    /**
     * Read only by the default branch, as the Bundle of default event parameters.
     */
    public final Object second;

    public DeferredTask(Object owner, Object first, Object second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object first = this.first;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                ReferrerRequest request = (ReferrerRequest) owner;
                ReferrerClient client = request.client;
                ReferrerService service = (ReferrerService) first;
                AppContext app = client.app;
                Scheduler scheduler = app.scheduler;
                Logger2 log = app.log;
                // Confirms the scheduler is set up and that this code runs on its worker thread
                // before the service is queried.
                AppContext.checkInitialized(scheduler);
                scheduler.checkOnWorkerThread();
                Bundle bundle = new Bundle();
                // The query is keyed by the package name stored on the request object.
                bundle.putString("package_name", request.packageName);
                try {
                    if (service.getReferrer(bundle) == null) {
                        AppContext.checkInitialized(log);
                        log.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    AppContext.checkInitialized(log);
                    String message = e.getMessage();
                    log.error.logWithValue(message, "Exception occurred while retrieving the Install Referrer");
                }
                Scheduler workerScheduler = app.scheduler;
                AppContext.checkInitialized(workerScheduler);
                workerScheduler.checkOnWorkerThread();
                throw new IllegalStateException("Unexpected call on client side");
            }
            default: {
                ServiceClient serviceClient = (ServiceClient) owner;
                MeasurementService service = serviceClient.service;
                AppContext app = serviceClient.app;
                // With no service connection the parameters are not sent; only an error is logged.
                if (service == null) {
                    Logger2 log = app.log;
                    AppContext.checkInitialized(log);
                    log.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        // The metadata is null-checked before the remote call, and a
                        // RemoteException is logged under the same message as the missing-service
                        // case.
                        ArgGuard.requireNonNull((AppMetadata) first);
                        service.sendDefaultEventParameters((Bundle) second, (AppMetadata) first);
                    } catch (RemoteException e) {
                        Logger2 log = app.log;
                        AppContext.checkInitialized(log);
                        log.error.logWithValue(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
        }

    }
}
