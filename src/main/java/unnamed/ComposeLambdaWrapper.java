/*
 * Wraps a State that holds a two-argument composable function. Each invocation reads the State's
 * current function and calls it with a changed value of 0, or calls composer.y() instead when the
 * masked flags and composer.u() allow it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambdaWrapper extends Lambda implements Function2 {

   public final State<Function2<Composer, Integer, Unit>> content;

   public ComposeLambdaWrapper(State<? extends Function2<? super Composer, ? super Integer, Unit>> content) {
      // Arity 2 matches invoke(composer, changed).
      super(2);
      this.content = (State<Function2<Composer, Integer, Unit>>) (State) content;
   }

   @Override
   public final Object invoke(Object c, Object changed) {
       Composer composer = (Composer)c;
       int n = ((Number)changed).intValue();

      // Only bits 0, 1 and 3 of changed are tested. For example, changed 2 masks to 2 and may take
      // this branch, while changed 3 masks to 3 and always runs the content.
      if ((n & 0xb) == 2 && composer.u()) {
         composer.y();
      } else {
         ComposerConstants.Key key = ComposerConstants.KEY;
         PolicyState policy = PolicyDefaults.KEY;

         // The State is read here rather than in the constructor, so a replaced function takes
         // effect on the next invocation.
         Function2<Composer, Integer, Unit> value = this.content.getValue();
         value.invoke(composer, 0);
      }

      return Unit.INSTANCE;
   }
}
