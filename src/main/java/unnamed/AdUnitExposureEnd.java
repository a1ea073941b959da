/*
 * Ends one exposure of an ad unit: it lowers that unit's open-exposure count and, when the count
 * reaches zero, logs how long the unit was exposed. When no units remain open, it also logs the
 * whole ad's exposure span. The counts, start times and firstExposureTime live on the tracker and
 * are changed here without locks, so run checks that it is on the worker thread before touching
 * them.
 */
package unnamed;

import java.util.Map;

public final class AdUnitExposureEnd implements Runnable {
    public final ExposureTracker tracker;
    public final String          adUnitId;

    /**
     * End timestamp. Each duration is this minus the stored start, e.g. a start of 1000 and an end
     * of 4000 logs 3000.
     */
    public final long exposureTime;

    public AdUnitExposureEnd(ExposureTracker tracker, String adUnitId, long exposureTime) {
        this.tracker = tracker;
        this.adUnitId = adUnitId;
        this.exposureTime = exposureTime;
    }

    @Override
    public void run() {
        tracker.checkOnWorkerThread();
        q64.f(adUnitId);

        Map<String, Integer> adUnitIdsToExposureCount = tracker.adUnitExposureCounts;
        Integer exposure = adUnitIdsToExposureCount.get(adUnitId);
        AppContext appContext = tracker.appContext;
        if (exposure != null) {
            AdSession adSession = appContext.adSession;
            AppContext.checkAdSession(adSession);
            // Built before the count check, so it is computed even when the count is only
            // decremented.
            MediaEntry adSessionParams = adSession.buildParams(false);

            if (exposure - 1 == 0) {
                adUnitIdsToExposureCount.remove(adUnitId);

                Map<String, Long> adUnitIdsToExposureStartTimestamp =
                        tracker.adUnitExposureStartTimes;
                Long exposureStartTime = adUnitIdsToExposureStartTimestamp.get(adUnitId);
                if (exposureStartTime == null) {
                    Logger2 logger = appContext.logger;
                    AppContext.checkLogger(logger);
                    logger.error.log("First ad unit exposure time was never set");
                } else {
                    long overallAdUnitExposureTime = exposureTime - exposureStartTime;
                    adUnitIdsToExposureStartTimestamp.remove(adUnitId);
                    tracker.logAdUnitExposure(adUnitId, overallAdUnitExposureTime, adSessionParams);
                }

                // Only the last open unit triggers the ad-level log. A firstExposureTime of 0 is
                // treated as unset, and the field is set back to 0 after logging.
                if (adUnitIdsToExposureCount.isEmpty()) {
                    long firstExposureTime = tracker.firstExposureTime;
                    if (firstExposureTime == 0) {
                        Logger2 logger = appContext.logger;
                        AppContext.checkLogger(logger);
                        logger.error.log("First ad exposure time was never set");
                    } else {
                        tracker.logAdExposure(exposureTime - firstExposureTime, adSessionParams);
                        tracker.firstExposureTime = 0;
                    }
                }
            } else {
                // Example: a count of 3 becomes 2, and nothing is logged until the final end call
                // for this unit.
                adUnitIdsToExposureCount.put(adUnitId, exposure - 1);
            }

        } else {
            Logger2 appContextLogger = appContext.logger;
            AppContext.checkLogger(appContextLogger);
            appContextLogger.error.logWithArg(adUnitId,
                    "Call to endAdUnitExposure for unknown ad unit id");
        }
    }
}
