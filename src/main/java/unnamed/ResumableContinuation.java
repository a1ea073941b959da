/*
 * Coroutine wrapper around a Continuation that always reports itself as scoped. It exposes the
 * continuation as its caller frame when that continuation is a CallerFrame, and returns null
 * otherwise. Completion resumes the intercepted continuation through
 * ReadCallback.resumeCancellable, while onResumed resumes it directly with resumeWith.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public class ResumableContinuation<T> extends CoroutineBase<T> implements CallerFrame {
    public final Continuation<T> continuation;

    public ResumableContinuation(Continuation continuation, ExecutionContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation<T> continuation1 = this.continuation;

        if (continuation1 instanceof CallerFrame) {
            return (CallerFrame) continuation1;
        }

        return null;
    }

    @Override
    public void onCompleted(Object state) {
        ReadCallback.resumeCancellable(Intercepts.intercepted(this.continuation), ResultKt.w0(state), null);
    }

    @Override
    public void onResumed(Object result) {
        this.continuation.resumeWith(ResultKt.w0(result));
    }
}
