/*
 * Samples JVM heap use into MemoryMetric records on one private scheduler thread. collectOnce
 * queues a single immediate sample, and startCollecting replaces any periodic task with a new one
 * at the given interval. Both schedule under the instance lock, so they never interleave.
 * buildMemoryMetric turns a TraceTimer reading plus current Runtime figures into a record.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricCollector
{
    public static final AppLogger logger;
    public final ScheduledExecutorService executor;
    /**
     * Holds -1 until startCollecting stores a period.
     */
    public long intervalMillis;
    public final ConcurrentLinkedQueue<MemoryMetric> metricsQueue;
    /**
     * Kept so the next startCollecting can cancel it; null until a periodic task is started.
     */
    public ScheduledFuture collectionTask;
    public final Runtime runtime;
    
    static {
        logger = AppLogger.getInstance();
    }
    
    @SuppressLint({ "ThreadPoolCreation" })
    public MemoryMetricCollector() {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final Runtime runtime = Runtime.getRuntime();
        this.collectionTask = null;
        this.intervalMillis = -1L;
        this.executor = executor;
        this.metricsQueue = new ConcurrentLinkedQueue<MemoryMetric>();
        this.runtime = runtime;
    }
    
    public final void collectOnce(final TraceTimer traceTimer) {
        synchronized (this) {
            try {
                // Zero delay on the single-thread executor, so the sample runs after any task
                // already queued; a shut-down executor rejects it, and that is only logged.
                this.executor.schedule(new SwitchRunnable(this, 6, traceTimer), 0L, TimeUnit.MILLISECONDS);
            }
            catch (final RejectedExecutionException ex) {
                MemoryMetricCollector.logger.warn("Unable to collect Memory Metric: " + ex.getMessage());
            }
        }
    }
    
    public final MemoryMetric buildMemoryMetric(final TraceTimer traceTimer) {
        if (traceTimer == null) {
            return null;
        }
        final long n = traceTimer.startTime;
        // Timestamp is start plus elapsed, e.g. start 1000 and elapsed 250 give 1250, in the
        // timer's units.
        final long n2 = traceTimer.elapsed() + n;
        final DataSource.ApplicationInfoBuilder h = MemoryMetric.newBuilder();
        h.copyOnWrite();
        MemoryMetric.setTimestamp((MemoryMetric)h.instance, n2);
        final Runtime runtime = this.runtime;
        // Used heap is allocated minus free: 67108864 total minus 16777216 free is 50331648 bytes,
        // stored as 49152 KB.
        final long n3 = runtime.totalMemory() - runtime.freeMemory();
        final int b = NumberUtils.toInt(1L * n3 / 1024L);
        h.copyOnWrite();
        MemoryMetric.setUsedHeapKb((MemoryMetric)h.instance, b);
        return (MemoryMetric)h.build();
    }
    
    public final synchronized void startCollecting(final long intervalMillis, final TraceTimer traceTimer) {
        this.intervalMillis = intervalMillis;
        if (this.collectionTask != null) {
            // cancel(false) lets a sample already running finish instead of interrupting it.
            this.collectionTask.cancel(false);
            this.collectionTask = null;
        }
        try {
            // First run is immediate, then one every intervalMillis; a zero or negative interval
            // makes scheduleAtFixedRate throw IllegalArgumentException, which this catch does not
            // handle.
            this.collectionTask = this.executor.scheduleAtFixedRate(new DispatchRunnable(this, 7, traceTimer), 0L, intervalMillis, TimeUnit.MILLISECONDS);
        }
        catch (final RejectedExecutionException ex) {
            MemoryMetricCollector.logger.warn("Unable to start collecting Memory Metrics: " + ex.getMessage());
        }
    }
}
