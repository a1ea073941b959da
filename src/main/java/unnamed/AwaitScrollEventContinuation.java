/*
 * Holds the suspended state of awaitScrollEvent (scope, last resumed result and resume label) so
 * that call can pick up where it stopped.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.compose.foundation.gestures.ScrollableKt", f = "Scrollable.kt", l = 313, m = "awaitScrollEvent")
public final class AwaitScrollEventContinuation extends ContinuationImpl
{
    public PointerScope scope;
    public Object result;
    public int resumeLabel;

    public AwaitScrollEventContinuation(final Continuation<? super AwaitScrollEventContinuation> continuation2) {
        super((Continuation)continuation2);
    }

    @Override
    public final Object invokeSuspend(final Object replaceResult) {
        this.result = replaceResult;
        // The sign bit marks this continuation as resuming, so awaitScrollEvent can tell it apart
        // from a fresh call.
        this.resumeLabel |= Integer.MIN_VALUE;
        // Re-enters the suspending function with this continuation, passing null for the scope.
        return ScrollableKt.awaitScrollEvent((PointerScope)null, this);
    }
}
