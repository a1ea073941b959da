package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

public final class CoroutineIntrinsicsKt {

    /**
     * Runs the block on the caller's thread with the completion's thread context installed, and
     * restores that context even when the block throws.
     */
    public static final <R, T> void startUndispatched(Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, Continuation<? super T> completion) {
        Continuation delegate = CoroutineProbes.wrapCompletion(completion);
        Object result;
        try {
            CoroutineContext context = completion.getContext();
            Object originState = ThreadContexts.update(context, null);

            try {
                // Checks that the block takes exactly two arguments, the receiver and the
                // continuation.
                result = (Function2) FunctionTypes.checkArity(block, 2);

                result = ((Function2) result).invoke(receiver, delegate);

            } finally {
                ThreadContexts.restore(context, originState);
            }

        } catch (Throwable e) {
            int marker = ResultFactory.marker;
            delegate.resumeWith(ResultFactory.create(FailureFactory.createFailure(e)));
            return;
        }

        // A suspended block resumes the completion by itself later, so resuming here too would
        // resume it twice.
        if (result != CoroutineIntrinsics.coroutineSuspended()) {
            delegate.resumeWith(ResultFactory.create(result));
        }
    }

    /**
     * Runs the block directly and completes the scope with its result. Returns the suspended
     * marker while the scope waits for child jobs.
     */
    public static final <T, R> Object runBlockUnconfined(ScopedCoroutine<? super T> scope, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = (Function2) FunctionTypes.checkArity(block, 2);

                result = ((Function2) result).invoke(receiver, scope);
            } catch (Throwable e) {
                // A thrown exception becomes a failed completion, so the scope still gets
                // completed with that failure.
                result = new FailedCompletion(e, false, 2, null);
            }

            Object value;
            if (result == CoroutineIntrinsics.coroutineSuspended()) {
                value = CoroutineIntrinsics.coroutineSuspended();
            } else {
                result = scope.makeCompleting(result);
                if (result == JobStates.WAITING_CHILDREN) {
                    value = CoroutineIntrinsics.coroutineSuspended();
                } else if (result instanceof FailedCompletion) {
                    throw ((FailedCompletion) result).cause;
                } else {
                    value = JobStates.unbox(result);
                }
            }

            return value;
        } catch (Throwable t) {
            rethrow(t);
            return null;
        }
    }

    /**
     * Works like runBlockUnconfined, except that a timeout belonging to this scope yields the
     * block's own result instead of throwing.
     */
    public static final <T, R> Object runBlockUnconfinedChecked(ScopedCoroutine<? super T> scope, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                result = (Function2) FunctionTypes.checkArity(block, 2);
                result = ((Function2) result).invoke(receiver, scope);
            } catch (Throwable e) {
                result = new FailedCompletion(e, false, 2, null);
            }

            if (result == CoroutineIntrinsics.coroutineSuspended()) {
                return CoroutineIntrinsics.coroutineSuspended();
            } else {
                Object state = scope.makeCompleting(result);

                Object value;
                if (state == JobStates.WAITING_CHILDREN) {
                    value = CoroutineIntrinsics.coroutineSuspended();
                } else {
                    if (state instanceof FailedCompletion) {
                        Throwable cause = ((FailedCompletion) state).cause;
                        // Only a timeout raised by this very coroutine is swallowed here.
                        boolean shouldRethrow = !(cause instanceof CoroutineTimeoutException) || ((CoroutineTimeoutException) cause).coroutine != scope;
                        if (shouldRethrow) {
                            throw cause;
                        }

                        // A block that failed by itself still throws its own cause, even when the
                        // scope's state is this scope's timeout.
                        if (result instanceof FailedCompletion) {
                            throw ((FailedCompletion) result).cause;
                        }

                        value = result;
                    } else {
                        value = JobStates.unbox(state);
                    }
                }

                return value;
            }
        } catch (Throwable t) {
            rethrow(t);
            return null;
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
