/*
 * A coroutine body with two arguments that ignores both and finishes at once with Unit. Each
 * invoke builds a fresh instance through create and runs it with Unit as the resume value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@CoroutineDebugMetadata(c = "androidx.paging.CachedPagingDataKt$cachedIn$4", f = "CachedPagingData.kt", l = {108}, m = "invokeSuspend")
public final class CachedPagingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CachedPagingCoroutine(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance is made for every start, so no state carries over between runs.
        return (Continuation<Unit>) (Continuation) new CachedPagingCoroutine(continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedPagingCoroutine) (Object) create((ValueCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes to Helpers.checkResult before Unit is returned, so any failure
        // it raises ends the coroutine.
        Helpers.checkResult(obj);
        return Unit.INSTANCE;
    }
}
