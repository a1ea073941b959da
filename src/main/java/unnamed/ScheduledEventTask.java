/*
 * A BaseTask that does one of two kinds of work, chosen by the constructor used. The TaskOwner
 * constructor sets kind 1 with error reporting on. It forwards an activity creation to the
 * service's ScreenLogger, passing a filtered copy of the extras bundle. The MeasurementService
 * constructor sets kind 0 with error reporting off. It logs a fixed data-loss message as health
 * data with the given object attached.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public final class ScheduledEventTask extends BaseTask {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object activity;

    public ScheduledEventTask(final TaskOwner owner, final Bundle payload, final Activity activity) {
        // Errors from this kind are reported through BaseTask's reportErrors flag.
        super(owner.service, true);
        this.kind = 1;
        this.owner = owner;
        this.payload = payload;
        this.activity = activity;
    }

    @Override
    public final void execute() {
        Bundle extras;
        switch (kind) {
            case 0:
                ScreenLogger healthLogger = ((MeasurementService) owner).screenLogger;
                Preconditions.checkNotNull(healthLogger);
                String message = (String) payload;
                EventParam data = new EventParam<>(activity);
                EventParam firstExtra = new EventParam<>(null);
                EventParam secondExtra = new EventParam<>(null);
                // The first argument, 5, goes to the health logger along with the message, and
                // both extra slots are wrapped nulls.
                healthLogger.logHealthData(5, message, data, firstExtra, secondExtra);
                return;
            default:

                Bundle source = (Bundle) payload;
                // Only the screen_service entry survives the copy, and only when its value is a
                // Bundle. For example, a payload holding screen_service and another key gives a
                // copy with just screen_service. A null payload passes null on.
                if (source != null) {
                    Bundle copy = new Bundle();
                    if (source.containsKey("com.google.app_measurement.screen_service")) {
                        Object screenService = source.get("com.google.app_measurement.screen_service");
                        if (screenService instanceof Bundle) {
                            copy.putBundle("com.google.app_measurement.screen_service", (Bundle) screenService);
                        }
                    }
                    extras = copy;
                } else {
                    extras = null;
                }
                ScreenLogger logger = ((TaskOwner) owner).service.screenLogger;
                Preconditions.checkNotNull(logger);
                Activity target = (Activity) activity;
                EventParam wrapped = new EventParam<>(target);
                // The task's elapsed-realtime start time is passed on, so the logger sees when the
                // event was scheduled, not when it ran.
                logger.onActivityCreated(wrapped, extras, startElapsedMillis);
        }
    }

    public ScheduledEventTask(final MeasurementService service, final Object activity) {
        // Error reporting is off for this kind, so a failure while logging the data-loss message
        // is not reported again.
        super(service, false);
        this.kind = 0;
        this.owner = service;
        this.payload = "Error with data collection. Data lost.";
        this.activity = activity;
    }
}
