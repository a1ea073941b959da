package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.coroutines.Continuation;

/**
 * Wrapper around a continuation that ensures it is only resumed once,
 * detecting invalid use of the continuation in case it is resumed more than once.
 */
public final class SafeContinuation<T> implements Continuation<T>, CoroutineStackFrame {

    @Deprecated
    public static final AtomicReferenceFieldUpdater<SafeContinuation<?>, Object> resultUpdater = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    public final Continuation<T> delegate;

    private volatile Object result;

    public SafeContinuation(CoroutineSingletons result, Continuation delegate) {
        this.delegate = delegate;
        this.result = result;
    }

    /**
     * Returns COROUTINE_SUSPENDED if it wins the race against resumeWith, otherwise the stored
     * result. A stored Result.Failure is rethrown. If the state is already RESUMED, it also
     * returns COROUTINE_SUSPENDED.
     */
    public final Object getOrThrow() {
        Object result = this.result;
        CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only UNDECIDED may move to suspended here. Any other value means resumeWith already
        // stored a result.
        if (result == undecided) {
            // lock-free loop: mark as suspended unless a result arrived meanwhile
            boolean markedSuspended;
            while (true) {
                if (resultUpdater.compareAndSet(this, undecided, suspended)) {
                    markedSuspended = true;
                    break;
                }
                // A failed CAS with the value no longer UNDECIDED means resumeWith stored its
                // result first, so stop looping and read it.
                if (resultUpdater.get(this) != undecided) {
                    markedSuspended = false;
                    break;
                }
            }
            if (markedSuspended) {
                return suspended;
            }
            // Re-read the field, because the local copy still holds UNDECIDED.
            result = this.result;
        }
        if (result != CoroutineSingletons.RESUMED) {
            if (result instanceof Result.Failure) { // Slow-path - rethrow exception
                throw SafeContinuation.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
            }
            // A plain stored value (not RESUMED, not a failure) is returned directly in place of
            // the suspended marker.
            suspended = result;
        }
        return suspended;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> callerFrame = delegate;
        return callerFrame instanceof CoroutineStackFrame ? (CoroutineStackFrame) callerFrame : null;
    }

    @Override
    public final CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        // From UNDECIDED the result is only stored for getOrThrow to pick up. From
        // COROUTINE_SUSPENDED the delegate is resumed. Any other state means a second resume,
        // which throws.
        while (true) { // lock-free loop
            Object cur = this.result; // atomic read

            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (cur == undecided) {
                boolean stored = false;
                do {
                    if (resultUpdater.compareAndSet(this, undecided, result)) {
                        stored = true;
                        break;
                    }
                } while (resultUpdater.get(this) == undecided);
                if (stored) {
                    return;
                }
                // Another thread changed the state between the read and the CAS, so re-examine it
                // from the top.
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (cur != suspended) {
                throw new IllegalStateException("Already resumed");
            }
            boolean resumed = false;
            do {
                // Moving to RESUMED before calling the delegate makes a concurrent second resume
                // see RESUMED and throw instead of resuming twice.
                if (resultUpdater.compareAndSet(this, suspended, CoroutineSingletons.RESUMED)) {
                    resumed = true;
                    break;
                }
            } while (resultUpdater.get(this) == suspended);
            if (resumed) {
                delegate.resumeWith(result);
                return;
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + delegate;
    }

    public SafeContinuation() {
        // Always throws, so this constructor cannot produce a usable instance.
        throw null;
    }

    // Throws a checked throwable without declaring it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
