/*
 * Zero-argument Kotlin lambda that wraps the stored paging load block in a new SuspendFlowAdapter
 * each time it is invoked.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BlockProvider extends Lambda implements Producer {
    public final Function2<PageSource.Params<Object>, Continuation<? super PageSource.Result<Object, Object>>, Object> block;

    public BlockProvider(PagingLoadBlock loadBlock) {
        super(0);
        // The PagingLoadBlock is cast to a Function2 from load params and a continuation to a
        // result, so it must implement Function2 or this throws ClassCastException.
        this.block = (Function2<PageSource.Params<Object>, Continuation<? super PageSource.Result<Object, Object>>, Object>) (Function2) loadBlock;
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new SuspendFlowAdapter(block);
    }
}
