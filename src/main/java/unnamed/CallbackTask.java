/*
 * Runnable with two behaviours chosen by kind, which each constructor fixes together with the
 * types held in target, extra and payload. Kind 0 replays a LifecycleCallback's steps up to the
 * level recorded in a LifecycleState, passing it the sub-bundle stored under a string key. Kind 1
 * logs that the last upload request was processed and reports the JobParameters back to the job
 * service.
 */
package unnamed;

import android.app.job.JobParameters;
import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final Object payload;

    public CallbackTask(LifecycleState onResumeNeeded, LifecycleCallback lifecycleCallback, String str) {
        this.kind = 0;
        this.payload = onResumeNeeded;
        this.target = lifecycleCallback;
        this.extra = str;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        Object payload = this.payload;
        // The casts in each branch depend on kind matching its constructor: 0 pairs with the
        // LifecycleState constructor and any other value with the MeasurementJobService one.
        switch (kind) {
            case 0:
                LifecycleState onResumeNeeded = (LifecycleState) payload;
                // Levels add up: level 3 calls d, g and e in that order, and level 0 or below
                // calls nothing.
                if (onResumeNeeded.level > 0) {
                    LifecycleCallback lifecycleCallback = (LifecycleCallback) target;
                    Bundle bundle = onResumeNeeded.bundle;
                    // A null state bundle gives d a null argument instead of failing.
                    lifecycleCallback.d(bundle != null ? bundle.getBundle((String) extra) : null);
                }
                if (onResumeNeeded.level >= 2) {
                    ((LifecycleCallback) target).g();
                }
                if (onResumeNeeded.level >= 3) {
                    ((LifecycleCallback) target).e();
                }
                if (onResumeNeeded.level >= 4) {
                    ((LifecycleCallback) target).h();
                }
                if (onResumeNeeded.level >= 5) {
                    ((LifecycleCallback) target).getClass();
                    return;
                }
                return;
            default:
                MeasurementJobService measurementJobService = (MeasurementJobService) target;
                Logger2 logger2 = (Logger2) extra;
                JobParameters jobParameters = (JobParameters) payload;
                measurementJobService.getClass();
                logger2.log.info("AppMeasurementJobService processed last upload request.");
                ((JobServiceBase) measurementJobService.service).onJobFinished(jobParameters);
                return;
        }
    }

    public CallbackTask(MeasurementJobService measurementJobService, Logger2 logger2, JobParameters jobParameters) {
        this.kind = 1;
        this.target = measurementJobService;
        this.extra = logger2;
        this.payload = jobParameters;
    }
}
