/*
 * Runs one of two jobs, chosen by the constructor through kind. Kind 0 asks the
 * MeasurementService's logger for the GMP app id and delivers it to a BundleResultHolder. Kind 1
 * reports an activity resume, with the task's start time, to the owner's service logger. source
 * and target hold the objects for the chosen job and are cast back in execute and onCancel.
 */
package unnamed;

import android.app.Activity;

public final class GmpTask extends BaseTask {
    public final int kind;
    public final Object source;
    public final Object target;

    public GmpTask(TaskOwner owner, Activity activity) {
        super(owner.service, true);
        kind = 1;
        source = owner;
        target = activity;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0: {
                ScreenLogger logger = ((MeasurementService) this.source).logger;
                // checkNotNull fails fast on a missing logger before either call is made.
                Preconditions.checkNotNull(logger);
                logger.getGmpAppId((BundleResultHolder) this.target);
                return;
            }
            default: {
                ScreenLogger logger = ((TaskOwner) this.source).service.logger;
                Preconditions.checkNotNull(logger);
                logger.onActivityResumed(new ObjectHolder<>((Activity) this.target), this.startElapsedMillis);
                return;
            }
        }
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                ((BundleResultHolder) this.target).setResult(null);
                return;
            default:
                return;
        }
    }

    public GmpTask(MeasurementService measurementService, BundleResultHolder getGmpAppIdCallback) {
        super(measurementService, true);
        this.kind = 0;
        this.source = measurementService;
        this.target = getGmpAppIdCallback;
    }
}
