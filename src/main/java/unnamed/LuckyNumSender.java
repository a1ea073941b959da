/*
 * Coroutine body that reports a failed result to the group manager. invoke builds a fresh instance
 * through create and runs it at once. invokeSuspend reads the error code from result and passes it
 * to updateMember with 0 and an overlay of the owner's user info. When the owner has no user info,
 * an empty OverlayData is passed instead. There is no suspension point, so the body finishes in
 * one step and returns Unit.
 */
package unnamed;

import java.util.Map;

import app.room.RoomUserInfo;
import app.common.ReadCounterHolder;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@CoroutineDebugInfo(c = "hbz.BRV$sendLuckyNum$1$2", f = "BRV.kt", l = {}, m = "invokeSuspend")
public final class LuckyNumSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Result<Map<String, Object>> result;
    public final SendGiftViewModel owner;

    public LuckyNumSender(Result<? extends Map<String, ? extends Object>> result, SendGiftViewModel sendGiftViewModel, Continuation<? super LuckyNumSender> completion) {
        super(2, (Continuation) completion);
        // The cast only changes the static type; the same object is stored.
        this.result = (Result<Map<String, Object>>) (Result) result;
        this.owner = sendGiftViewModel;
    }

    @Override // unnamed.SuspendBlock
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        // Each call returns a new instance with the same result and owner, so no coroutine state
        // is shared between runs.
        return (Continuation<Unit>) (Continuation) new LuckyNumSender(this.result, this.owner, (Continuation) completion);
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object obj, Object obj2) {
        int i = ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        AsyncScope scope = (AsyncScope) obj;
        Continuation completion = (Continuation) obj2;
        ReadCounterHolder.readCount = ~(i / 13);
        // Runs the new instance at once with Unit as its resume value.
        return ((LuckyNumSender) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        ResultChecks.throwOnFailure(obj);
        GroupManager log = GroupManager.getInstance();
        // result must be an Result.Error; any other result throws ClassCastException here.
        int errorCode = ((Result.Error) this.result).getErrorCode();
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        // Read once into a local so the null check and the use see the same value.
        RoomUserInfo myUserInfo = this.owner.myUserInfo;
        // An empty OverlayData stands in when the owner has no user info.
        log.updateMember(errorCode, 0, myUserInfo != null ? myUserInfo.toOverlay() : new OverlayData());
        return Unit.INSTANCE;
    }
}
