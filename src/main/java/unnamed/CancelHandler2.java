/*
 * Links a job node to a parent job for cancellation. A parent cancelling reaches the stored node
 * through parentCancelled, and a child's cancellation is passed up to the job's cancelChild.
 */
package unnamed;

import kotlin.Unit;

public final class CancelHandler2 extends CancelHandlerBase implements ChildHandle {
    public final JobNode continuation;

    public CancelHandler2(JobSupport jobSupport) {
        this.continuation = jobSupport;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Throwable argument fails here with ClassCastException; null is passed on as the
        // cause.
        handleCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().cancelChild(th);
    }

    @Override
    public final void handleCancel(Throwable th) {
        JobSupport jobSupport = getJob();
        this.continuation.parentCancelled(jobSupport);
    }
}
