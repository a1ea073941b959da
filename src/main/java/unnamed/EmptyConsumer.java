package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Shared, stateless consumer whose invoke casts its argument to ScopeItem and always returns
 * Unit.INSTANCE.
 */
public final class EmptyConsumer extends Lambda implements Function1 {
   public static final EmptyConsumer INSTANCE = new EmptyConsumer();

   public EmptyConsumer() {
      super(1);
   }

   @Override
   public final Object invoke(Object item) {
      Intrinsics.checkNotNullParameter((ScopeItem) item, "it");
      return Unit.INSTANCE;
   }
}
