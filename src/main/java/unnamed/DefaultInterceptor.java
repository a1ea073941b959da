/*
 * Two-argument function used as the fallback span provider: it ignores the item index and returns
 * ContentSpec(1) for every item. It holds no state, so a single shared INSTANCE serves all
 * callers.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DefaultInterceptor extends Lambda implements Function2 {

   public static final DefaultInterceptor INSTANCE = new DefaultInterceptor();


   public DefaultInterceptor() {
      super(2);
   }

   @Override
   public final Object invoke(Object receiver, Object index) {
      // The index is unboxed only as part of the cast; its value never affects the result.
      ItemBuilder builder = (ItemBuilder)receiver;
      ((Number)index).intValue();
      Intrinsics.checkNotNullParameter(builder, "$this$null");
      return new ContentSpec(1);
   }
}
