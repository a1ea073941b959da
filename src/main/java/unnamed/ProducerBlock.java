package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProducerScope;
import kotlin.coroutines.Continuation;

/**
 * Channel producer that runs the given block.
 */
public class ProducerBlock<T> extends ChannelProducer<T> {

    public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

    public ProducerBlock(final Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block, CoroutineContext coroutineContext, final int capacity, ChannelMode mode) {
        super(coroutineContext, capacity, mode);
        this.block = (Function2) block;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("block[");
        sb.append(block);
        sb.append("] -> ");
        sb.append(super.toString());
        return sb.toString();
    }
}
