/*
 * Suspend lambda body belonging to a paging source factory, carrying the source factory it was
 * built with. create makes a fresh copy bound to a new continuation, and invoke starts each run by
 * building that copy and calling its body.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

@DebugMetadata(
   c = "androidx.paging.SuspendingPagingSourceFactory$create$2",
   f = "SuspendingPagingSourceFactory.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SuspendingPagingSourceFactoryLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // Captured factory, copied into every instance create makes.
   public final SuspendingSourceFactory<Object, Object> pagingSource;

   public SuspendingPagingSourceFactoryLambda(SuspendingSourceFactory<Object, Object> pagingSource, Continuation<? super SuspendingPagingSourceFactoryLambda> completion) {
      super(2, (Continuation) completion);
      this.pagingSource = pagingSource;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // The value argument is not stored; only the captured factory and the new completion are
      // kept.
      return (Continuation<Unit>) (Continuation) new SuspendingPagingSourceFactoryLambda(this.pagingSource, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((SuspendingPagingSourceFactoryLambda) (Object) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The resume result is checked first, through CommonUtils.throwOnFailure.
      CommonUtils.throwOnFailure(result);
      throw null;
   }
}
