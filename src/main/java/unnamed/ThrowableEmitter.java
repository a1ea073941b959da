package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Collector that fails on every emit by rethrowing the stored throwable, so a flow using it
 * terminates with that exception.
 */
public final class ThrowableEmitter implements FlowCollector<Object> {
    public final Throwable throwable;

    public ThrowableEmitter(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation2) {
        try {
            throw this.throwable;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
