package unnamed;

import app.common.ReadTracker;

@DebugMetadata(
   c = "hbz.BRV$joinRoom$1$2",
   f = "BRV.kt",
   l = {},
   m = "invokeSuspend"
)
public final class JoinRoomSuspendLambda extends SuspendLambda implements Function2 {
   public final int sessionId;
   public final ApiResult<JoinRoomResponse> resultHolder;

   public JoinRoomSuspendLambda(int sessionId, ApiResult<JoinRoomResponse> resultHolder, Continuation2<? super JoinRoomSuspendLambda> completion) {
      super(2, (Continuation2) completion);
      this.sessionId = sessionId;
      this.resultHolder = resultHolder;
   }

   // Returns a fresh instance carrying the same sessionId and result.
   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      return (Continuation2<Unit>) (Continuation2) new JoinRoomSuspendLambda(this.sessionId, this.resultHolder, (Continuation2) completion);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      int count = ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      CoroutineScope scope = (CoroutineScope) first;
      Continuation2 continuation = (Continuation2) second;
      ReadTracker.readCount = ~(count / 13);
      return ((JoinRoomSuspendLambda) (Object) this.create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      CommonUtils.throwOnFailure(result);
      GroupManager manager = GroupManager.getInstance();
      // resultHolder must be an ApiResult.Error; any other type fails this cast.
      ApiResult.Error error = (ApiResult.Error) this.resultHolder;
      int errorCode = error.getErrorCode();
      // errorCode 30000 maps to 513, 34567 maps to 0, and every other code maps to 408.
      int code = errorCode != 30000 ? (errorCode != 34567 ? 408 : 0) : 513;
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      manager.notifyJoinResult(this.sessionId, code, error.error);
      return Unit.INSTANCE;
   }
}
