/*
 * Gathers measurement data for a client on the service's worker thread, or sends back an empty
 * result when a Play Services availability check fails. run() checks the thread and initialization
 * first, then either enqueues a BundleDataTask on the same client or replies through the callback.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Bundles measurement data for a client, or sends an empty result when the service is unavailable.
 */
public final class BundleDataRunnable implements Runnable {
  public final AppMeasurementDynamiteService service;
  public final BundleReceiver callback;
  public final OriginInfo request;
  public final String appId;

  public BundleDataRunnable(final AppMeasurementDynamiteService service, final BundleReceiver callback, final OriginInfo request, final String appId) {
    this.service = service;
    this.callback = callback;
    this.request = request;
    this.appId = appId;
  }

  @Override
  public final void run() {
    ServiceClient client = service.a.getServiceClient();
    // These checks come before any data access, so run() must be called on the client's worker
    // thread after the client is initialized.
    client.checkOnWorkerThread();
    client.checkInitialized();
    AppContext app = client.app;
    MeasurementUtils utils = app.utils;
    AppContext.requireInitialized(utils);
    int availability = PlayServicesAvailability.INSTANCE.check(utils.app.context, 12451000);
    // Any nonzero result skips bundling. The callback still gets a reply, an empty byte array, so
    // it is not left waiting.
    if (availability != 0) {
      Logger2 logger = app.logger;
      AppContext.requireActive(logger);
      logger.warning.log("Not bundling data. Service unavailable or out of date");
      MeasurementUtils utils2 = app.utils;
      AppContext.requireInitialized(utils2);
      utils2.sendBytes(callback, new byte[0]);
      return;
    }
    // Bundling runs later on the client's queue, carrying the request, app id and callback along.
    client.enqueue(new BundleDataTask(client, request, appId, callback));
  }
}
