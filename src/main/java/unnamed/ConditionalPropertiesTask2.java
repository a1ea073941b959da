/*
 * Runs a request for conditional user properties, filtered by origin and name prefix, through the
 * service's screen logger, which receives the result holder to fill; a failed task instead stores
 * null in the holder.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalPropertiesTask2 extends MeasurementTask {
    public final MeasurementService service;
    public final String origin;
    public final String namePrefix;
    public final BundleResultHolder resultHolder;

    public ConditionalPropertiesTask2(MeasurementService measurementService, String origin, String namePrefix, BundleResultHolder bundleResultHolder) {
        super(measurementService, true);
        this.service = measurementService;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.resultHolder = bundleResultHolder;
    }

    @Override
    public final void execute() {
        ScreenLogger logger = this.service.screenLogger;
        // Throws if the service has no screen logger yet, in which case nothing is requested.
        Intrinsics.checkNotNull(logger);
        logger.getConditionalUserProperties(this.origin, this.namePrefix, this.resultHolder);
    }

    @Override
    public final void onFailure() {
        this.resultHolder.setResult(null);
    }
}
