package unnamed;

import android.os.SystemClock;

/**
 * Pairs a label with the elapsed realtime at which it was created.
 */
public final class TimedLabel {

    /**
     * Human-readable label for the timed segment.
     */
    public final String label;

    /**
     * Elapsed realtime at construction.
     */
    public final long startTime;

    /**
     * The cache instance is fetched and null-checked before the start time is taken.
     */
    public TimedLabel(InstanceProvider cache, String label) {
        this.label = label;
        ((CacheManager) cache.get()).getClass();
        // Elapsed realtime keeps counting through deep sleep and is not affected by wall-clock
        // changes.
        startTime = SystemClock.elapsedRealtime();
    }

}
