/*
 * Runs as a coroutine body that opens the given modal bottom sheet and finishes once the sheet has
 * been shown. The caller launches it through invoke, which builds a fresh copy bound to the
 * caller's continuation and runs it. The sheet state is the only shared value.
 */
package unnamed;

import androidx.compose.material.ModalBottomSheetState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The VIP page's "more" answer (RoomCoverConfirm, true): opens its bottom sheet of options, as the
 * sheet's rows in BottomLayoutActions hide it again.
 */
public final class BuyRoomCoverTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModalBottomSheetState sheetState;
    /**
     * Resume point of the state machine: 0 before the show call, 1 after it has been started.
     */
    public int label;

    public BuyRoomCoverTask(ModalBottomSheetState sheetState, Continuation<? super BuyRoomCoverTask> continuation) {
        super(2, (Continuation) continuation);
        this.sheetState = sheetState;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BuyRoomCoverTask(sheetState, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BuyRoomCoverTask) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // When the suspended show resumes with a failure, such as cancellation, it is rethrown
        // here instead of being treated as done.
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            // The label is set before suspending, so a resume with label 1 skips the show call and
            // goes straight to returning Unit.
            label = 1;
            Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // show either finishes at once or returns the suspended marker; the marker is passed
            // up so the coroutine machinery resumes this method later.
            if (sheetState.show(this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
