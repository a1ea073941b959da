/*
 * Holds the suspended state of ProducerScopeImpl.awaitClose so that the call can resume. The
 * producer, job and label fields carry data across the suspension, and resuming re-enters
 * awaitClose with this object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.paging.SimpleProducerScopeImpl", f = "SimpleChannelFlow.kt", l = 100, m = "awaitClose")
public final class AwaitCloseContinuation extends ContinuationImpl {
    public Producer producer;
    public final ProducerScopeImpl<Object> scope;
    public int label;
    public CompletableJob job;
    public Object result;

    public AwaitCloseContinuation(ProducerScopeImpl<Object> producerScopeImpl, Continuation<? super AwaitCloseContinuation> continuation2) {
        super(continuation2);
        this.scope = producerScopeImpl;
    }

    /**
     * Stores the resumed value and sets the top bit of label, the Kotlin coroutine convention for
     * marking a frame as resumed. It then calls awaitClose again with this continuation, so the
     * call can pick up from the saved label.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.scope.awaitClose(null, this);
    }
}
