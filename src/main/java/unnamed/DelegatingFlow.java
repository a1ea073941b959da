package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.CompletableJob;
import kotlin.coroutines.Continuation;

/**
 * Read-only flow that forwards collection to {@link #delegate} and keeps a reference to its job.
 */
public final class DelegatingFlow<T> implements TypedResponse<T>, SuspendFlow, AnimationSpecFactory<T> {

    public final CompletableJob context;

    public final TypedResponse<T> delegate;

    /**
     * context is only stored. Collection and buffering never read it.
     */
    public DelegatingFlow(
            ResponseSource<T> delegate,
            JobHandle context
    ) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Collection goes straight to the delegate with the same collector and continuation.
     */
    @Override
    public Object collect(final FlowCollector collector, Continuation continuation) {
        return delegate.collect(collector, continuation);
    }

    /**
     * Any other capacity, or any overflow strategy other than SUSPEND, wraps this flow in
     * BufferedFlow.
     */
    @Override
    public SuspendFlow<T> createSpec(SpecHolder block, int count, BufferOverflow onBufferOverflow) {
        // Capacities 0 and -3 with SUSPEND need no extra buffer, so this flow is returned as is
        return count != 0 && count != -3 || onBufferOverflow != BufferOverflow.SUSPEND
                ? new BufferedFlow<>(count, block, onBufferOverflow, this) :
                this;
    }
}
