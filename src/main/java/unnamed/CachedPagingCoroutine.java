package unnamed;

import kotlin.Unit;

/**
 * Two-argument suspend block with no suspension point.
 */
@CoroutineDebugMetadata(c = "androidx.paging.CachedPagingDataKt$cachedIn$4", f = "CachedPagingData.kt", l = {108}, m = "invokeSuspend")
public final class CachedPagingCoroutine extends SuspendBlock implements BinaryFunction {
    public CachedPagingCoroutine(ContinuationRef continuation) {
        super(2, continuation);
    }

    @Override
    public final ContinuationRef<Unit> create(Object obj, ContinuationRef<?> continuation) {
        return (ContinuationRef<Unit>) (ContinuationRef) new CachedPagingCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedPagingCoroutine) (Object) create((ValueCollector) obj, (ContinuationRef) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // The resumed result is passed to checkResult, then the block completes at once with Unit.
    @Override
    public final Object invokeSuspend(Object obj) {
        Helpers.checkResult(obj);
        return Unit.INSTANCE;
    }
}
