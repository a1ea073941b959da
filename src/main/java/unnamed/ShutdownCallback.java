/*
 * Completion callback that records why an owner shut down. Under the owner's lock it stores the
 * failure, if any, and moves the owner's state to ShutDown.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShutdownCallback extends Lambda implements Function1 {
    public final ShutdownOwner owner;
    /**
     * Primary failure passed at construction; null means a normal shutdown.
     */
    public final Throwable cause;

    public ShutdownCallback(ShutdownOwner shutdownOwner, Throwable th) {
        super(1);
        this.owner = shutdownOwner;
        this.cause = th;
    }

    @Override
    public final Object invoke(Object obj) {
        // The completion throwable, which may be null.
        Throwable th = (Throwable) obj;
        ShutdownOwner shutdownOwner = this.owner;
        Object obj2 = shutdownOwner.lock;
        ShutdownOwner shutdownOwner2 = this.owner;
        Throwable th2 = this.cause;
        synchronized (obj2) {
            // With no cause, failure ends up null whatever th is; with a cause, a non-cancellation
            // th is attached to it as suppressed, while a CancellationException is dropped.
            if (th2 != null) {
                if (th != null) {
                    if (th instanceof CancellationException) {
                        th = null;
                    }
                    if (th != null) {
                        CloseableKt.addSuppressed(th2, th);
                    }
                }
            } else {
                th2 = null;
            }
            // failure and state are written under the same lock, so readers that hold the lock see
            // both together.
            shutdownOwner2.failure = th2;
            shutdownOwner2.state.setValue(ShutdownOwner.State.ShutDown);
        }
        return Unit.INSTANCE;
    }
}
