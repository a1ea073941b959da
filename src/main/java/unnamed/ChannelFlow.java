package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.channels.ReceiveChannel;

/**
 * Holds the context, capacity and overflow policy that createSpec fuses with later operators.
 */
public abstract class ChannelFlow<T> implements AnimationSpecFactory<T> {
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public ChannelFlow(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        this.context = coroutineContext;
        this.capacity = i;
        this.onBufferOverflow = bufferOverflow;
    }

    public abstract Object collectTo(ProducerScope<? super T> producerScope, Continuation<? super Unit> continuation);

    @Override
    public Object collect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object result = ColorLongFactory.runScope(new CollectBlock(null, flowCollector, this), continuation);
        // The suspension marker is passed through unchanged; any other completed result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public final SuspendFlow<T> createSpec(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // With a SUSPEND request the capacities merge and this flow's overflow policy is kept. Any
        // other policy replaces both capacity and policy with the requested ones.
        int newCapacity = i;
        CoroutineContext combined = coroutineContext.plus(this.context);
        int current = this.capacity;
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        BufferOverflow currentOverflow = this.onBufferOverflow;
        if (bufferOverflow == suspend) {
            // -3 on either side yields the other side's capacity. Otherwise -2 on either side
            // yields the other side's capacity. Any other pair is summed, e.g. 64 + 64 = 128.
            if (current != -3) {
                if (i == -3) {
                    newCapacity = current;
                } else if (current != -2) {
                    if (i != -2) {
                        newCapacity = current + i;
                        // A sum that overflows int is clamped to Integer.MAX_VALUE.
                        if (newCapacity < 0) {
                            newCapacity = Integer.MAX_VALUE;
                        }
                    } else {
                        newCapacity = current;
                    }
                }
            }
            bufferOverflow = currentOverflow;
        }
        // Returns this when nothing changed, so fusion does not allocate an equal flow.
        return (Intrinsics.areEqual(combined, this.context) && newCapacity == current && bufferOverflow == currentOverflow) ? this : create(combined, newCapacity, bufferOverflow);
    }

    public abstract ChannelFlow<T> create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);

    public String getName() {
        return null;
    }

    public SuspendFlow<T> getChannel() {
        return null;
    }

    public ReceiveChannel<T> toProducer(CoroutineScope coroutineScope) {
        int channelCapacity = this.capacity;
        if (channelCapacity == -3) {
            // A real channel is created here, so -3 is replaced by -2.
            channelCapacity = -2;
        }
        final ProducerBlock producerBlock = new ProducerBlock((ChannelFlow<Object>) this, null);
        final Channel channel = CapacityUtil.createChannel(channelCapacity, this.onBufferOverflow, 4);
        final CoroutineContext merged = CoroutineContextsKt.mergeContexts(coroutineScope.getCoroutineContext(), this.context, true);
        CoroutineDispatcher defaultDispatcher = Dispatchers.defaultDispatcher;
        // Fall back to the default dispatcher when the merged context has no interceptor
        CoroutineContext producerContext = merged != defaultDispatcher && merged.get(PresenterContract.Creator.INSTANCE) == null ? merged.plus(defaultDispatcher) : merged;
        ProducerCoroutine<T> producerCoroutine = new ProducerCoroutine<>(producerContext, channel);
        producerCoroutine.start(3, producerCoroutine, producerBlock);
        return producerCoroutine;
    }

    @Override
    public String toString() {
        // Leaves out the empty context, capacity -3 and SUSPEND, e.g. "Foo[capacity=64]".
        ArrayList arrayList = new ArrayList(4);
        String name = getName();
        if (name != null) {
            arrayList.add(name);
        }
        EmptyContext2 emptyContext = EmptyContext2.INSTANCE;
        CoroutineContext coroutineContext = this.context;
        if (coroutineContext != emptyContext) {
            arrayList.add("context=" + coroutineContext);
        }
        int i = this.capacity;
        if (i != -3) {
            arrayList.add("capacity=" + i);
        }
        BufferOverflow bufferOverflow = BufferOverflow.SUSPEND;
        BufferOverflow currentOverflow = this.onBufferOverflow;
        if (currentOverflow != bufferOverflow) {
            arrayList.add("onBufferOverflow=" + currentOverflow);
        }
        return TextUtils2.appendToBuilder(new StringBuilder().append(getClass().getSimpleName()).append('['), CollectionUtils.joinToString(arrayList, ", ", null, null, null, 62), ']');
    }
}
