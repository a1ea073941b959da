/*
 * Base for runnable tasks tied to a MeasurementService. The constructor records a wall-clock start
 * time and an elapsed-realtime start time. run calls the subclass's execute unless the service is
 * disabled. When the service is disabled, or execute throws, onCancel runs. It does nothing by
 * default. An exception goes to the service's handleError first, along with this task's
 * reportErrors flag.
 */
package unnamed;

import android.os.SystemClock;

public abstract class BaseTask implements Runnable {
    public final boolean reportErrors;
    public final MeasurementService service;
    public final long startTimeMillis;
    public final long startElapsedMillis;

    public BaseTask(final MeasurementService service,
                    final boolean errors) {
        this.service = service;
        service.clock.getClass();
        this.startTimeMillis = System.currentTimeMillis();
        service.clock.getClass();
        // Elapsed realtime is not moved by wall-clock changes, so subclasses can use it to measure
        // intervals from when the task was created.
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        this.reportErrors = errors;
    }

    @Override
    public final void run() {
        MeasurementService service = this.service;
        if (service.disabled) {
            onCancel();
        } else {
            try {
                execute();
            } catch (Exception e) {
                service.handleError(e, false, reportErrors);
                onCancel();
            }
        }
    }

    public abstract void execute();

    public void onCancel() {
    }
}
