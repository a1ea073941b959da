package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Shared one-argument callback that ignores its input and returns Unit.INSTANCE. It is used as the default
 * onTextLayout.
 */
public final class NoOpTextLayoutCallback extends Lambda implements Function1 {
   public static final NoOpTextLayoutCallback INSTANCE = new NoOpTextLayoutCallback();

   public NoOpTextLayoutCallback() {
      super(1);
   }

   @Override
   public final Object invoke(Object p1) {
      return Unit.INSTANCE;
   }
}
