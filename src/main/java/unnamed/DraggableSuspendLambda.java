/*
 * Suspend lambda with three arguments that finishes with Unit and does no other work. invoke casts
 * the offset and continuation arguments and returns Unit directly. invokeSuspend passes its result
 * to StdlibUtils.throwOnFailure and then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DraggableKt$draggable$1", f = "Draggable.kt", l = {}, m = "invokeSuspend")
public final class DraggableSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public DraggableSuspendLambda(Continuation<? super DraggableSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object completion) {
        // The offset argument must be an Offset instance, or this cast throws ClassCastException.
        // The completion argument is likewise cast to Continuation.
        long packedOffset = ((Offset) offset).packedValue;
        Continuation continuation = (Continuation) completion;
        // The new lambda is discarded; its body does nothing.
        new DraggableSuspendLambda(continuation);
        Unit unit = Unit.INSTANCE;
        StdlibUtils.throwOnFailure(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        StdlibUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
