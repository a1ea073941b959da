/*
 * Deferred no-argument call that resets the owner's target to the timestamp captured at
 * construction and returns Unit; super(0) declares zero parameters.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda implements Function0 {
    public final long timestamp;
    public final ResetHost owner;

    public ResetAction(final ResetHost owner, final long timestamp) {
        super(0);
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        this.owner.getTarget().reset(this.timestamp);
        return Unit.INSTANCE;
    }
}
