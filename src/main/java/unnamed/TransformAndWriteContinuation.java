/*
 * Saved state for the suspending transformAndWrite method of Storage. The fields owner,
 * currentData and transform hold values kept across suspension, and labelState holds the resume
 * point. invokeSuspend stores the resumed value and sets the sign bit of labelState, following the
 * Kotlin coroutine convention that marks a resumed call. It then calls store.transformAndWrite
 * again with this continuation and null arguments.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

@DebugMetadata(c = "androidx.datastore.core.SingleProcessDataStore", f = "SingleProcessDataStore.kt", l = {402, 410}, m = "transformAndWrite")
public final class TransformAndWriteContinuation extends ContinuationImpl {
    public Storage owner;
    public Object currentData;
    public Object transform;
    public Object result;
    public int labelState;
    public final Storage<Object> store;

    public TransformAndWriteContinuation(Storage<Object> owner, Continuation<? super TransformAndWriteContinuation> continuation) {
        super((Continuation) continuation);
        this.store = owner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelState |= Integer.MIN_VALUE;
        LinkedHashSet activeEntries = Storage.activeEntries;
        return this.store.transformAndWrite(this, null, null);
    }
}
