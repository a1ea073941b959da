package unnamed;

@DebugMetadata(
   c = "androidx.paging.SuspendingPagingSourceFactory$create$2",
   f = "SuspendingPagingSourceFactory.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SuspendingPagingSourceFactoryLambda extends SuspendLambda implements Function2 {
   public final SuspendingSourceFactory<Object, Object> pagingSource;

   public SuspendingPagingSourceFactoryLambda(SuspendingSourceFactory<Object, Object> pagingSource, Continuation2<? super SuspendingPagingSourceFactoryLambda> completion) {
      super(2, (Continuation2) completion);
      this.pagingSource = pagingSource;
   }

   // Each call builds a new instance bound to the given completion, so no coroutine state is
   // shared between runs.
   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      return (Continuation2<Unit>) (Continuation2) new SuspendingPagingSourceFactoryLambda(this.pagingSource, (Continuation2) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((SuspendingPagingSourceFactoryLambda) (Object) this.create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CommonUtils.throwOnFailure(result);
      throw null;
   }
}
