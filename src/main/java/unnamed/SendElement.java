/*
 * Send element of a channel, holding one item and the continuation of a suspended sender.
 * createFlow attempts to resume that continuation with Unit and start completes the resume, so
 * start belongs after createFlow has returned a token. A close resumes it with a failure instead.
 */
package unnamed;

import kotlin.Unit;

public class SendElement<E> extends AbstractDataSource {
    public final E item;
    public final ContinuationHandle<Unit> continuation;

    public SendElement(Object item, ContinuationHandleImpl continuation) {
        this.item = (E) item;
        this.continuation = continuation;
    }

    @Override
    public final void start() {
        this.continuation.completeResume();
    }

    @Override
    public final E current() {
        return this.item;
    }

    @Override
    public final void subscribe(ClosedChannel<?> closed) {
        // A close without a cause is reported as a ViewStateException saying the channel was
        // closed.
        java.lang.Throwable cause = closed.closeCause;
        if (cause == null) {
            cause = new ViewStateException("Channel was closed");
        }
        Outcome.Failure result = ResultKt.L(cause);
        this.continuation.resumeWith(result);
    }

    @Override
    public final BracketedText createFlow() {
        Unit unit = Unit.INSTANCE;
        // A null from tryResume is passed on as null; any other result is replaced by the shared
        // ViewHelper.resumeToken.
        if (this.continuation.tryResume(unit, null) == null) {
            return null;
        }
        return ViewHelper.resumeToken;
    }

    @Override
    public final String toString() {
        // Builds the simple class name, '@', the hexAddress of this object, then the item in
        // parentheses.
        java.lang.StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append('@');
        sb.append(IntentHandler.hexAddress(this));
        sb.append('(');
        return IntrinsicSizes.appendAndBuild(sb, this.item, ')');
    }
}
