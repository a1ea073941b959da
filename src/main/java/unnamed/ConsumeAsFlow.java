package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.ReceiveChannel;
import kotlin.coroutines.Continuation;

/**
 * Flow over a ReceiveChannel. When consumeOnce is set, a second collection throws.
 */
public final class ConsumeAsFlow<T> extends ChannelFlow<T> {
    /**
     * Lets markConsumed flip consumed atomically without locking.
     */
    public static final AtomicIntegerFieldUpdater CONSUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ConsumeAsFlow.class, "consumed");
    public final ReceiveChannel channel;
    public final boolean consumeOnce;
    private volatile int consumed;

    public ConsumeAsFlow(ReceiveChannel receiveChannel, boolean z) {
        // Capacity -3 is the value that collect and produceImpl test for in order to emit straight
        // from the channel.
        this(receiveChannel, z, EmptyContext2.INSTANCE, -3, BufferPolicy.SUSPEND);
    }

    @Override
    public final ChannelFlow create(ContextElement contextElement, int i, BufferPolicy bufferPolicy) {
        return new ConsumeAsFlow(this.channel, this.consumeOnce, contextElement, i, bufferPolicy);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation2) {
        // Marks consumption before any element is read, so a second collector fails immediately.
        if (this.capacity == -3) {
            markConsumed();
            Object a = ChannelFlowUtils.emitAllImpl(flowCollector, this.channel, this.consumeOnce, continuation2);
            // Passes the suspension marker through. Any other result completes with Unit.
            return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
        }
        Object collect = super.collect(flowCollector, continuation2);
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }

    @Override
    public final Object collectTo(ProducerScope producerScope, Continuation continuation2) {
        Object a = ChannelFlowUtils.emitAllImpl(new ProducerCollector(producerScope), this.channel, this.consumeOnce, continuation2);
        return a == CoroutineSingletons.COROUTINE_SUSPENDED ? a : Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "channel=" + this.channel;
    }

    @Override
    public final SuspendFlow<T> getChannel() {
        // A new flow over the same channel, with the default context, capacity and policy.
        return new ConsumeAsFlow(this.channel, this.consumeOnce);
    }

    @Override
    public final ReceiveChannel produceImpl(CoroutineScope coroutineScope) {
        // Marked before either branch, so the once-only rule holds whether the channel is returned
        // directly or through super.
        markConsumed();
        return this.capacity == -3 ? this.channel : super.produceImpl(coroutineScope);
    }

    public final void markConsumed() {
        if (this.consumeOnce) {
            // getAndSet returns the previous value: 0 on the first call and 1 on any later call,
            // which throws.
            if (!(CONSUMED_UPDATER.getAndSet(this, 1) == 0)) {
                throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once".toString());
            }
        }
    }

    public ConsumeAsFlow(ReceiveChannel<? extends T> receiveChannel, boolean z, ContextElement contextElement, int i, BufferPolicy bufferPolicy) {
        super(contextElement, i, bufferPolicy);
        this.channel = receiveChannel;
        this.consumeOnce = z;
        this.consumed = 0;
    }
}
