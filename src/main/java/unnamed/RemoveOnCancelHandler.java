/*
 * Cancel handler that removes its linked-list node on cancellation; invoke casts the cause to
 * Throwable, calls onCancel and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveOnCancelHandler extends CancelHandler {
    public final LinkedListNode job;

    public RemoveOnCancelHandler(LinkedListNode job) {
        this.job = job;
    }

    @Override
    public final void onCancel(Throwable thr) {
        this.job.remove();
    }

    @Override
    public final String toString() {
        // Prints as RemoveOnCancel[node], using the node's own toString.
        return "RemoveOnCancel[" + this.job + ']';
    }

    @Override
    public final Object invoke(Object cause) {
        this.onCancel((Throwable) cause);
        return Unit.INSTANCE;
    }
}
