package unnamed;

import app.common.ReadTracker;
import kotlin.coroutines.Continuation;

public final class BlockProvider extends LambdaBase implements Producer {
    public final TwoArgFunction<PageSource.Params<Object>, Continuation<? super PageSource.Result<Object, Object>>, Object> block;

    public BlockProvider(PagingLoadBlock loadBlock) {
        super(0);
        // Stores the load block typed as a two-argument function.
        this.block = (TwoArgFunction<PageSource.Params<Object>, Continuation<? super PageSource.Result<Object, Object>>, Object>) (TwoArgFunction) loadBlock;
    }

    /**
     * Each call wraps the same block in a new SuspendFlowAdapter.
     */
    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return new SuspendFlowAdapter(block);
    }
}
