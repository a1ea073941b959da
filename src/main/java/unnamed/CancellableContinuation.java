package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class CancellableContinuation<T> extends ResumableContinuation<T> {
    /**
     * 0 means undecided, 1 suspended, 2 resumed; each side moves it away from 0 once, through
     * compareAndSet.
     */
    private volatile int _decision = 0;
    public static final AtomicIntegerFieldUpdater decisionUpdater= AtomicIntegerFieldUpdater.newUpdater(CancellableContinuation.class, "_decision");

    public CancellableContinuation(Continuation delegate, CoroutineContext context) {
        super(delegate, context);
    }

    @Override
    public final void resumeWith(Object result) {
        resumeWithImpl(result);
    }

    @Override
    public final void resumeWithImpl(Object result) {

        while(true) {
            int i = _decision;
            if(i == 0){
                // Resume came first; awaitResult will then return without suspending.
                if(decisionUpdater.compareAndSet(this, 0, 2)) return;
            }else if(i == 1){
                break;
            }else {
                throw new IllegalStateException("Already resumed".toString());
            }
        }
        // The caller has already suspended, so the result goes through the intercepted delegate.
        ReadCallback.resumeCancellable(CoroutineHelpers.intercepted(continuation), ResultHelpers.toState(result), null);
    }

    public final Object awaitResult() {
        while(true){
            int i = _decision;
            if(i == 0){
                // Suspend came first; the later resume dispatches the result.
                if(decisionUpdater.compareAndSet(this, 0, 1)) return CoroutineSingletons.COROUTINE_SUSPENDED;
            }else if(i == 2){
                break;
            }else{
                throw new IllegalStateException("Already suspended".toString());
            }
        }
        final Object s = getState();
        final Object result = CoroutineHelpers.unboxState(s);
        // An exceptional state is rethrown unchecked to the caller.
        if(result instanceof ExceptionState) throw sneakyThrow(((ExceptionState)result).exception);
        return result;
    }

    // Rethrows any Throwable without declaring it
    private static <E extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws E {
        throw (E) thrown;
    }
}
