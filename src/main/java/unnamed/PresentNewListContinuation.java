/*
 * State object for the suspending presentNewList function of PagingDataDiffer. Its fields keep
 * that function's locals, such as the lock, the collector, the old and new item lists and a change
 * flag, across a suspension. On resume it calls presentNewList again with itself as the
 * continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.paging.PagingDataDiffer", f = "PagingDataDiffer.kt", l = {457}, m = "presentNewList")
/* compiled from: PagingDataDiffer.kt */
public final class PresentNewListContinuation extends ContinuationImpl {

    public boolean hasChanged;
    public Object result;
    public int state;
    public final PagingDataDiffer<Object> owner;
    public MutexLock mutex;
    public PageCollector collector;
    public PagingDataDiffer differ;
    public ItemList newItems;
    public ItemList oldItems;

    public PresentNewListContinuation(PagingDataDiffer<Object> owner, Continuation<? super PresentNewListContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By the Kotlin coroutine convention, setting the sign bit of state marks this call as a
        // resumption that carries a result.
        this.state |= Integer.MIN_VALUE;
        return PagingDataDiffer.presentNewList(this.owner, null, 0, 0, false, null, null, null, this);
    }
}
