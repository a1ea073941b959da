/*
 * Kotlin function reference to an int max, declared against ToolbarLambda, that unboxes both
 * arguments as Numbers and returns the larger. It holds no state, so one shared INSTANCE is
 * enough.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MaxFunction extends FunctionReferenceImpl implements Function2 {

   public static final MaxFunction INSTANCE = new MaxFunction();


   public MaxFunction() {
      super(2, ToolbarLambda.class, "max", "max(II)I", 1);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // intValue truncates non-integer Numbers before comparing, so 2.9 and 2 both become 2.
      return Math.max(((Number)first).intValue(), ((Number)second).intValue());
   }
}
