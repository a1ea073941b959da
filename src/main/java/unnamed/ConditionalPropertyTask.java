/*
 * Runnable carrying one of two deferred jobs, chosen by kind, which each constructor fixes. Kind
 * 0, built from a UserPropertyComponent, checks that the app's ServiceClient is on its worker and
 * ready, builds metadata and submits a PropertyFetchTask with the reference, both strings and the
 * flag. Kind 1, built from a ServiceClient, sends a TokenParcel with metadata to the client's
 * MeasurementService, or logs an error and drops the data when that service is null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertyTask implements Runnable {
    /**
     * 0 selects the property fetch; run treats every other value as the service send.
     */
    public final int kind;
    public final BaseComponent target;
    public final Object argument;
    public final Object value;
    public final Object otherValue;
    public final boolean flag;

    public ConditionalPropertyTask(UserPropertyComponent component, AtomicReference atomicReference, String str, String str2, boolean z) {
        this.kind = 0;
        this.target = component;
        this.argument = atomicReference;
        this.value = str;
        this.otherValue = str2;
        this.flag = z;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ServiceClient client = ((UserPropertyComponent) this.target).app.getServiceClient();
                AtomicReference atomicReference = (AtomicReference) this.argument;
                String str = (String) this.value;
                String str2 = (String) this.otherValue;
                boolean z = this.flag;
                client.assertOnWorker();
                client.assertReady();
                AppMetadata metadata = client.buildMetadata(false);
                client.submit(new PropertyFetchTask(client, atomicReference, str, str2, metadata, z));
                return;
            default:
                ServiceClient serviceClient = (ServiceClient) this.target;
                MeasurementService service = serviceClient.service;
                // With no service the data is logged as discarded and afterSend is not called.
                if (service == null) {
                    EventLogger logger = serviceClient.app.logger;
                    AppContext.ensureInitialized(logger);
                    logger.error.log("Discarding data. Failed to send conditional user property to service");
                    return;
                }
                AppMetadata appMetadata = (AppMetadata) this.argument;
                Guards.requireNonNull(appMetadata);
                // A true flag passes null in place of the first parcel.
                serviceClient.sendData(service, this.flag ? null : (TokenParcel) this.value, appMetadata);
                serviceClient.afterSend();
                return;
        }
    }

    /**
     * Kind 1: flag false sends the first parcel, true sends null instead.
     */
    public ConditionalPropertyTask(ServiceClient serviceClient, AppMetadata appMetadata, boolean z, TokenParcel readBundle, TokenParcel readBundle2) {
        this.kind = 1;
        this.target = serviceClient;
        this.argument = appMetadata;
        this.flag = z;
        this.value = readBundle;
        this.otherValue = readBundle2;
    }
}
