/*
 * Adapts AnalyticsApi calls onto a MeasurementService. The read methods that return an id or a
 * string post a task to the service's execute method with a new BundleResultHolder, then block on
 * that holder for a bounded wait. Write methods post a task and return at once. queryList,
 * queryMap and queryCount instead call the service directly. generateId is the only method with a
 * local fallback for when its task gives back no value.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AnalyticsDelegate implements AnalyticsApi {
    public final MeasurementService service;

    public AnalyticsDelegate(MeasurementService measurementService) {
        this.service = measurementService;
    }

    @Override
    public final long generateId() {
        MeasurementService measurementService = this.service;
        // getClass() throws NullPointerException when the service is null, before any task is
        // posted; every posting method below repeats this check.
        measurementService.getClass();
        BundleResultHolder resultHolder = new BundleResultHolder();
        measurementService.execute(new IdFetchTask(measurementService, resultHolder, 0));
        // Waits up to 500 ms for the task's Bundle and pulls a Long out of it; when no Long comes
        // back, l is null and the local fallback below runs.
        Long l = (Long) BundleResultHolder.extractValue(resultHolder.awaitBundle(500L), Long.class);
        if (l != null) {
            return l.longValue();
        }
        // Fallback: a Random seeded with wall-clock millis XOR nanoTime gives a random long, and
        // the service's bumped counter is added to it.
        long nanoTime = System.nanoTime();
        // Only checks that clock is not null; the time itself is read from System directly.
        measurementService.clock.getClass();
        long seed = System.currentTimeMillis() ^ nanoTime;
        // The counter is incremented and stored back before use. For example, an idCounter of 4
        // becomes 5, and 5 is added to nextLong(); the sum wraps on overflow, as Java long
        // addition does.
        int counter = measurementService.idCounter + 1;
        measurementService.idCounter = counter;
        return ((long) counter) + new Random(seed).nextLong();
    }

    @Override
    public final String fetchShortString() {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        BundleResultHolder resultHolder = new BundleResultHolder();
        measurementService.execute(new ServiceTask(measurementService, resultHolder, 1));
        // Waits only 50 ms, against 500 ms in the other fetches. ServiceTask's last argument
        // selects its work: 1 here, 0 in sendBundle.
        return resultHolder.awaitString(50L);
    }

    @Override
    public final String fetchString() {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        BundleResultHolder resultHolder = new BundleResultHolder();
        measurementService.execute(new StringFetchTask(measurementService, resultHolder));
        return resultHolder.awaitString(500L);
    }

    @Override
    public final String fetchGmpString() {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        BundleResultHolder resultHolder = new BundleResultHolder();
        measurementService.execute(new GmpTask(measurementService, resultHolder));
        return resultHolder.awaitString(500L);
    }

    @Override
    public final String fetchValueString() {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        BundleResultHolder resultHolder = new BundleResultHolder();
        measurementService.execute(new ValueFetchTask(measurementService, resultHolder));
        return resultHolder.awaitString(500L);
    }

    @Override
    public final List queryList(String str, String str2) {
        // Called straight on the service, with no task posted and no wait.
        return this.service.queryList(str, str2);
    }

    @Override
    public final void sendBundleEvent(Bundle bundle, String str, String str2) {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        // Fire-and-forget: the task is posted and the method returns without waiting for it to
        // run.
        measurementService.execute(new BundleEventTask(measurementService, str, str2, bundle));
    }

    @Override
    public final Map queryMap(String str, String str2, boolean z) {
        return this.service.queryMap(str, str2, z);
    }

    @Override
    public final void sendBundle(Bundle bundle) {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        // Same ServiceTask type as fetchShortString, but it carries the Bundle and selector 0 in
        // place of a result holder and 1.
        measurementService.execute(new ServiceTask(measurementService, bundle, 0));
    }

    @Override
    public final void updateString(String str) {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        // updateString and resetString each post a one-string task and expect no reply.
        measurementService.execute(new StringUpdateTask(measurementService, str));
    }

    @Override
    public final void resetString(String str) {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        measurementService.execute(new StringResetTask(measurementService, str));
    }

    @Override
    public final int queryCount(String str) {
        return this.service.queryCount(str);
    }

    @Override
    public final void logEvent(Bundle bundle, String str, String str2) {
        MeasurementService measurementService = this.service;
        measurementService.getClass();
        measurementService.execute(new EventLogTask(measurementService, str, str2, bundle));
    }
}
