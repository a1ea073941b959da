/*
 * Collects events into a batch that must stay within one clock hour of the first event's start
 * time and under byte and count limits read from Defaults.
 */
package unnamed;

import java.util.ArrayList;

public final class EventBuffer {
    public ArrayList events;
    public EventSender sender;
    public final BufferSettings settings;
    public long totalBytes;
    public ArrayList timestamps;

    public EventBuffer(BufferSettings uu) {
        this.settings = uu;
    }

    /**
     * Returns false without adding when the event falls in another hour or would bring the byte
     * total to the limit. Otherwise it adds the event and its timestamp, and the return value says
     * whether the count still allows another event.
     */
    public final boolean canAdd(long timestamp, BufferedEvent event) {
        if (this.events == null) {
            this.events = new ArrayList();
        }
        if (this.timestamps == null) {
            this.timestamps = new ArrayList();
        }
        // Start times are bucketed by integer division into hours of milliseconds: 3,600,000 and
        // 7,199,999 both give 1, and 7,200,000 gives 2.
        if (!this.events.isEmpty() && ((BufferedEvent) this.events.get(0)).getStartTime() / 1000 / 60 / 60 != event.getStartTime() / 1000 / 60 / 60) {
            return false;
        }
        long newTotal = this.totalBytes + event.getSize();
        BufferSettings settings = this.settings;
        settings.ensureReady();
        // A negative byte limit is clamped to 0, so nothing fits.
        if (newTotal >= Math.max(0, ((Integer) Defaults.maxBatchBytes.get(null)).intValue())) {
            return false;
        }
        this.totalBytes = newTotal;
        this.events.add(event);
        this.timestamps.add(Long.valueOf(timestamp));
        int size = this.events.size();
        settings.ensureReady();
        // A false return here means the event was added and the batch is now full by count; the
        // count limit is at least 1.
        return size < Math.max(1, ((Integer) Defaults.maxBatchCount.get(null)).intValue());
    }
}
