/*
 * Runnable that packs several service callbacks behind one class, chosen by kind and by how
 * payload and target are cast. Kinds 0 to 4 cover binding a service connection, storing consent,
 * fetching a config value for a waiting thread, sending consent to a remote service and finishing
 * a connection; any other kind delivers a task result to a listener. Most branches lock the object
 * they change, and each branch needs payload and target to be the types it casts them to, or it
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class ServiceTask implements Runnable {

    public final int kind;
    public final Object payload;
    public final Object target;

    public ServiceTask(Object payload, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets the reference and notifies under its monitor; notify sits in finally so a waiter wakes
     * even if the lookup throws, then sees the unchanged value.
     */
    private final void fetchValueAndNotify() {
        AtomicReference ref = (AtomicReference) this.target;
        synchronized (ref) {
            try {
                ((AtomicReference) this.target).set(((ConfigLookup) this.payload).service.config.getValue(((ConfigLookup) this.payload).service.identity().getAppId(), Defaults.LOOKUP_KEY));
            } finally {
                ref = (AtomicReference) this.target;
                ref.notify();
            }
        }
    }

    private final void handleConnected() {
        ConnectionHandler handler = (ConnectionHandler) this.payload;
        synchronized (handler) {
            // The connecting flag is cleared first, even when the client is already connected and
            // nothing else runs.
            handler.connecting = false;
            if (!((ConnectionHandler) payload).client.isConnected()) {
                Logger logger = ((ConnectionHandler) payload).client.host.logger;
                InitChecks.checkInitialized(logger);
                logger.verbose.log("Connected to remote service");
                RemoteClient client = ((ConnectionHandler) payload).client;
                MeasurementInterface service = (MeasurementInterface) target;
                client.checkOnWorkerThread();
                Preconditions.checkNotNull(service);
                // The service is installed before refresh and processQueue run.
                client.service = service;
                client.refresh();
                client.processQueue();
            }
        }
    }

    private final void notifyResultReady() {
        TaskDispatcher dispatcher = (TaskDispatcher) this.payload;
        synchronized (dispatcher.lock) {
            // With no listener registered the result is dropped.
            if (dispatcher.listener != null) {
                ((TaskDispatcher) this.payload).listener.onSuccess(((Task) this.target).getResult());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BinderConnection connection = (BinderConnection) this.target;
                IBinder binder = (IBinder) this.payload;
                synchronized (connection) {
                    // A null binder fails the connection with code 0 and leaves its state
                    // unchanged.
                    if (binder == null) {
                        connection.fail(0, "Null service connection");
                    } else {
                        try {
                            connection.service = new ServiceStub(binder);
                        } catch (RemoteException e) {
                            // Returns without setting state 2 or scheduling ConnectedTask.
                            connection.fail(0, e.getMessage());
                            return;
                        }
                        connection.state = 2;
                        // State 2 is set under the lock before the follow-up task is queued on the
                        // owner's executor.
                        connection.owner.executor.execute(new ConnectedTask(connection, 0));
                    }
                }
                return;
            case 1:
                ConsentTask consentTask = (ConsentTask) this.payload;
                consentTask.service.verifyInitialized();
                MeasurementService measurementService = consentTask.service;
                AppInfo appInfo = (AppInfo) this.target;
                measurementService.scheduler().checkOnWorkerThread();
                measurementService.checkInitialized();
                Preconditions.checkNotEmpty(appInfo.packageName);
                // The previous settings are read before the new ones are stored, so the change
                // check below compares old against new.
                ConsentSettings settings = ConsentSettings.fromString(100, appInfo.consent);
                String packageName = appInfo.packageName;
                ConsentSettings previous = measurementService.getConsent(packageName);
                measurementService.logger().debug.logFormatted(packageName, "Setting consent, package, consent", settings);
                measurementService.storeConsent(packageName, settings);
                // Consent is applied only when the new settings differ from the previous over the
                // types present in the new settings.
                if (settings.hasChanged(previous, (ConsentType[]) settings.states.keySet().toArray(new ConsentType[0]))) {
                    measurementService.applyConsent(appInfo);
                }
                return;
            case 2:
                fetchValueAndNotify();
                return;
            case 3:
                RemoteClient client = (RemoteClient) this.payload;
                MeasurementInterface remote = client.service;
                // Without a bound service the consent is dropped and only an error is logged.
                if (remote == null) {
                    Logger logger = client.host.logger;
                    InitChecks.checkInitialized(logger);
                    logger.error.log("Failed to send consent settings to service");
                    return;
                }
                try {
                    Preconditions.checkNotNull((AppInfo) this.target);
                    remote.setConsentSettings((AppInfo) this.target);
                    ((RemoteClient) this.payload).refresh();
                } catch (RemoteException e2) {
                    Logger logger = client.host.logger;
                    InitChecks.checkInitialized(logger);
                    // A remote failure is logged and not rethrown; refresh runs only when the send
                    // succeeded.
                    logger.error.logException(e2, "Failed to send consent settings to the service");
                }
                return;
            case 4:
                handleConnected();
                return;
            default:
                notifyResultReady();
        }
    }

    /**
     * Shortcut constructor for kind 0, with target as the connection and payload as the binder.
     */
    public ServiceTask(BinderConnection target, IBinder payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }
}
