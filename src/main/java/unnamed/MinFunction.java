/*
 * Kotlin function reference to an int min, declared against ToolbarLambda, that unboxes both
 * arguments as Numbers and returns the smaller. It holds no state, so one shared INSTANCE is
 * enough.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MinFunction extends FunctionReferenceImpl implements Function2 {

   public static final MinFunction INSTANCE = new MinFunction();


   public MinFunction() {
      super(2, ToolbarLambda.class, "min", "min(II)I", 1);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      // intValue truncates non-integer Numbers before comparing, so 1.5 and 3 give 1.
      return Math.min(((Number)first).intValue(), ((Number)second).intValue());
   }
}
