/*
 * Coroutine body that reports a failed room join to GroupManager. It reads the error from
 * resultHolder, maps its error code to a result code, and passes the session id, that code and the
 * error to notifyJoinResult. create copies the captured session id and result into a fresh
 * instance for a new continuation. invoke builds such an instance and runs its body at once.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "hbz.BRV$joinRoom$1$2",
   f = "BRV.kt",
   l = {},
   m = "invokeSuspend"
)
public final class JoinRoomSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Session id, passed unchanged to notifyJoinResult.
   public final int sessionId;
   public final Result<?> resultHolder;

   public JoinRoomSuspendLambda(int sessionId, Result<?> resultHolder, Continuation<? super JoinRoomSuspendLambda> completion) {
      super(2, (Continuation) completion);
      this.sessionId = sessionId;
      this.resultHolder = resultHolder;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return (Continuation<Unit>) (Continuation) new JoinRoomSuspendLambda(this.sessionId, this.resultHolder, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      CoroutineScope scope = (CoroutineScope) first;
      Continuation continuation = (Continuation) second;
      ReadTracker.readCount = ~(count / 13);
      // The body has no suspension points, so this runs to completion and returns Unit directly.
      return ((JoinRoomSuspendLambda) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // Rethrows first if the coroutine was resumed with a failure, so nothing is reported in that
      // case.
      ResultKt.throwOnFailure(result);
      GroupManager manager = GroupManager.getInstance();
      // resultHolder must be an Result.Error; any other type fails this cast.
      Result.Error error = (Result.Error) this.resultHolder;
      int errorCode = error.getErrorCode();
      // 30000 maps to 513, 34567 maps to 0, and any other code maps to 408; for example, 500
      // becomes 408.
      int code = errorCode != 30000 ? (errorCode != 34567 ? 408 : 0) : 513;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      manager.notifyJoinResult(this.sessionId, code, error.error);
      return Unit.INSTANCE;
   }
}
