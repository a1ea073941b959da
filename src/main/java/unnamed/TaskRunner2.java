/*
 * Runnable that switches on type to one of three jobs, using an untyped target and argument. Type
 * 0 looks up the current session id for a SessionComponent and delivers it, or null, to a
 * BundleReceiver. Type 1 builds and initializes an UploadService's components on its worker thread
 * and then starts it. Any other type runs a ContinuationListener's continuation on a finished
 * Task, then attaches the listener to the task that comes back, sending failures into the
 * listener's result.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import android.os.RemoteException;

public final class TaskRunner2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * target and argument must be the types that the chosen branch casts them to; a mismatch shows
     * up as a ClassCastException inside run.
     */
    public TaskRunner2(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Task settingsTask;
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0:
                SessionComponent sessionComponent = (SessionComponent) target;
                BundleReceiver bundleReceiver = (BundleReceiver) argument;
                MainThreadController mainThreadController = sessionComponent.context.mainThreadController;
                AppContext.checkActive(mainThreadController);
                ((SessionIdFlagValues) SessionIdFlag.INSTANCE.supplier.get()).load();
                AppContext appContext = mainThreadController.context;
                // l stays null unless the feature is enabled, analytics storage consent is
                // granted, the session has not expired at the current time, and the stored id is
                // nonzero.
                Long l = null;
                if (appContext.config.isEnabled(null, Defaults.sessionIdEnabled)) {
                    PersistedState persistedState = appContext.persistedState;
                    AppContext.checkInitialized(persistedState);
                    if (persistedState.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        PersistedState persistedState2 = appContext.persistedState;
                        AppContext.checkInitialized(persistedState2);
                        appContext.clock.getClass();
                        if (persistedState2.isSessionExpired(System.currentTimeMillis())) {
                            l = null;
                        } else {
                            PersistedLong sessionId = persistedState2.sessionId;
                            // A stored value of 0 means there is no session id, and it is reported
                            // as null.
                            if (sessionId.get() != 0) {
                                l = Long.valueOf(sessionId.get());
                            } else {
                                l = null;
                            }
                        }
                    } else {
                        AppContext.checkReady(appContext.logger);
                        Logger2 logger = appContext.logger;
                        logger.debug.log("Analytics storage consent denied; will not get session id");
                    }
                } else {
                    AppContext.checkReady(appContext.logger);
                    Logger2 logger2 = appContext.logger;
                    logger2.debug.log("getSessionId has been disabled.");
                }
                // A found id is delivered through MeasurementUtils.deliverLong; otherwise the
                // receiver gets null, and a RemoteException from it is logged, not rethrown.
                if (l != null) {
                    AppContext appContext2 = sessionComponent.context;
                    MeasurementUtils utils = appContext2.utils;
                    AppContext.checkInitialized(utils);
                    utils.deliverLong(bundleReceiver, l);
                    return;
                }
                try {
                    bundleReceiver.receive(null);
                    return;
                } catch (RemoteException e) {
                    AppContext appContext3 = sessionComponent.context;
                    Logger2 logger3 = appContext3.logger;
                    AppContext.checkReady(logger3);
                    logger3.error.logWithArg(e, "getSessionId failed with exception");
                    return;
                }
            case 1:
                UploadService uploadService = (UploadService) target;
                // Runs only on the scheduler's worker thread; each component is initialized before
                // it is stored on the service.
                uploadService.getScheduler().verifyWorkerThread();
                uploadService.monitor = new UploadMonitor(uploadService);
                UploadStore uploadStore = new UploadStore(uploadService);
                uploadStore.initialize();
                uploadService.store = uploadStore;
                UploadConfig config = uploadService.getConfig();
                ServiceHost serviceHost = uploadService.host;
                // config gets the host only after it is checked, so a missing host fails here
                // before later components are built.
                ArgumentChecks.requireNonNull(serviceHost);
                config.host = serviceHost;
                UploadState uploadState = new UploadState(uploadService);
                uploadState.initialize();
                uploadService.state = uploadState;
                UploadQueue uploadQueue = new UploadQueue(uploadService);
                uploadQueue.initialize();
                uploadService.queue = uploadQueue;
                UploadTracker uploadTracker = new UploadTracker(uploadService);
                uploadTracker.initialize();
                uploadService.tracker = uploadTracker;
                UploadProcessor uploadProcessor = new UploadProcessor(uploadService);
                uploadProcessor.initialize();
                uploadService.processor = uploadProcessor;
                uploadService.dispatcher = new UploadDispatcher(uploadService);
                // A count mismatch is only logged; setup continues and the service is still marked
                // initialized.
                if (uploadService.initializedCount != uploadService.componentCount) {
                    Logger2 logger = uploadService.getLogger();
                    Integer num = uploadService.initializedCount;
                    Integer num2 = uploadService.componentCount;
                    logger.error.logWithArgs(num, "Not all upload components initialized", num2);
                }
                uploadService.initialized = true;
                uploadService.getScheduler().verifyWorkerThread();
                UploadStore uploadStore2 = uploadService.store;
                UploadService.requireInitialized(uploadStore2);
                uploadStore2.start();
                // Only a zero start time is replaced with the current time, so later runs keep the
                // first recorded start.
                if (uploadService.state.startTime.get() == 0) {
                    PersistedLong startTime = uploadService.state.startTime;
                    ((CacheManager) uploadService.getClock()).getClass();
                    startTime.set(System.currentTimeMillis());
                }
                uploadService.onInitialized();
                return;
            default:
                try {
                    ContinuationListener listener = (ContinuationListener) target;
                    // The continuation gets the completed argument task and returns the next task
                    // to wait on.
                    settingsTask = (Task) listener.continuation.then((Task) argument);
                } catch (TaskExecutionException e2) {
                    // A TaskExecutionException that wraps an Exception is unwrapped into the
                    // result; any other cause keeps the wrapper as the failure.
                    if (e2.getCause() instanceof Exception) {
                        Exception exc = (Exception) e2.getCause();
                        ContinuationListener listener2 = (ContinuationListener) target;
                        listener2.result.setException(exc);
                        return;
                    }
                    ContinuationListener listener3 = (ContinuationListener) target;
                    listener3.result.setException(e2);
                    return;
                } catch (Exception e3) {
                    ContinuationListener listener4 = (ContinuationListener) target;
                    listener4.result.setException(e3);
                    return;
                }
                // A null task is reported through the listener's onFailure with a
                // NullPointerException, not set on the result directly.
                if (settingsTask == null) {
                    ContinuationListener listener5 = (ContinuationListener) target;
                    listener5.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                } else {
                    // The listener is registered for success, failure and cancellation on
                    // Registry2.secondary, so it hears about the task whichever way it completes.
                    settingsTask.addSuccessListener(Registry2.secondary, (ContinuationListener) target);
                    settingsTask.addFailureListener(Registry2.secondary, (ContinuationListener) target);
                    settingsTask.addCanceledListener(Registry2.secondary, (ContinuationListener) target);
                    return;
                }
        }
    }
}
