/*
 * Shared zero-argument function that wraps the long w21.b in a new w21 object on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultSizeProvider extends Lambda implements Function0 {
   public static final DefaultSizeProvider INSTANCE = new DefaultSizeProvider();

   public DefaultSizeProvider() {
      super(0);
   }

   @Override
   public final Object invoke() {
      long value = w21.b;
      return new w21(value);
   }
}
