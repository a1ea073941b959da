/*
 * Measures how long a screen has been engaged and sends an engagement event. It keeps two
 * timestamps: startTime, for the current exposure, and lastTime, for the last recorded delta. An
 * hourly timer is rescheduled after each successful record.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import androidx.collection.ArrayMap;

public final class ScreenEngagementTracker {
    public final MainThreadController controller;
    public final ServiceTimeoutTask timer;
    public long startTime;
    public long lastTime;

    public ScreenEngagementTracker(MainThreadController mainThreadController) {
        this.controller = mainThreadController;
        // The timer is bound to the host and to this tracker. Both timestamps start at the same
        // elapsed-realtime value.
        this.timer = new ServiceTimeoutTask(this, mainThreadController.host, 1);
        this.lastTime = this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns false without changing any state when a non-forced exposure is shorter than 1000 ms.
     * For example, with startTime 0 and now 500, nothing is sent.
     */
    public final boolean recordEngagement(long now, boolean force, boolean skipDelta) {
        MainThreadController mainThreadController = this.controller;
        mainThreadController.verifyThread();
        mainThreadController.verifyInitialized();
        ((EngagementFlagValues) EngagementFlags.instance.supplier.get()).read();
        MeasurementHost host = mainThreadController.host;
        // When the engagement flag is on, the wall-clock engagement time is saved only if the host
        // is enabled. When the flag is off, it is always saved.
        if (host.config.isEnabled(null, Flags.engagementFlag)) {
            if (host.isEnabled()) {
                MeasurementPrefs prefs = host.prefs;
                MeasurementHost.requireInitialized(prefs);
                long currentTimeMillis = System.currentTimeMillis();
                prefs.engagementTime.set(currentTimeMillis);
            }
        } else {
            MeasurementPrefs prefs = host.prefs;
            MeasurementHost.requireInitialized(prefs);
            long currentTimeMillis = System.currentTimeMillis();
            prefs.engagementTime.set(currentTimeMillis);
        }
        long elapsed = now - this.startTime;
        if (!force && elapsed < 1000L) {
            MeasurementLogger logger = host.logger;
            MeasurementHost.requireReady(logger);
            Long boxed = elapsed;
            logger.verbose.logValue(boxed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        // Unless skipDelta is set, the reported time is measured from lastTime instead. With
        // lastTime 2000 and now 5000 it becomes 3000, and lastTime moves to 5000.
        if (!skipDelta) {
            elapsed = now - this.lastTime;
            this.lastTime = now;
        }
        MeasurementLogger logger = host.logger;
        MeasurementHost.requireReady(logger);
        Long boxed = elapsed;
        logger.verbose.logValue(boxed, "Recording user engagement, ms");
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean flagOff = !host.config.isSet();
        ScreenTracker screens = host.screens;
        MeasurementHost.requireActive(screens);
        // Current screen details are added to the bundle alongside "_et".
        ArrayMap.putScreen(screens.getCurrentScreen(flagOff), bundle, true);
        // With skipDelta the duration is still logged and the bundle is still built, but no "_e"
        // event is sent.
        if (!skipDelta) {
            EventLogger events = host.events;
            MeasurementHost.requireActive(events);
            events.logEvent(bundle, "auto", "_e");
        }
        this.startTime = now;
        ScheduledTask task = this.timer;
        task.cancel();
        // Any pending timeout is cancelled and a new one is set for 3,600,000 ms, which is one
        // hour after this record.
        task.schedule(3600000L);
        return true;
    }
}
