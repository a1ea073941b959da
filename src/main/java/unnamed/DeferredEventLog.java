/*
 * Captures every argument of one EventLogger.logEvent call so that the call can be handed over as
 * a Runnable and made later. run replays the captured values in constructor order and appends the
 * tag.
 */
package unnamed;

import android.os.Bundle;

public final class DeferredEventLog implements Runnable {
    public final String name;
    public final String source;
    public final long timestamp;
    public final Bundle params;
    public final boolean isSystem;
    public final boolean isForeground;
    public final boolean isDelayed;
    public final EventLogger logger;
    public final String tag;

    public DeferredEventLog(EventLogger logger, String name, String source, long timestamp, Bundle params, boolean system, boolean foreground, boolean delayed) {
        this.logger = logger;
        this.name = name;
        this.source = source;
        this.timestamp = timestamp;
        this.params = params;
        this.isSystem = system;
        this.isForeground = foreground;
        this.isDelayed = delayed;
        // The tag is always null, because the constructor takes no tag.
        this.tag = null;
    }

    @Override
    public final void run() {
        // Each run call logs the event again, so a Runnable posted twice logs it twice.
        this.logger.logEvent(this.name, this.source, this.timestamp, this.params, this.isSystem, this.isForeground, this.isDelayed, this.tag);
    }
}
