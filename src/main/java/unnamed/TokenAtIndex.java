/*
 * Function that, for each IntrinsicMeasurable passed in, returns its t result for the index fixed
 * at construction. A null argument fails the Kotlin null check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenAtIndex extends Lambda implements Function1 {
   public final
   int index;

   public TokenAtIndex(int index) {
	  super(1);
      this.index = index;
   }

   @Override
   public final Object invoke(Object object) {
	  IntrinsicMeasurable measurable = (IntrinsicMeasurable)object;
      Intrinsics.checkNotNullParameter(measurable, "it");
      return measurable.t(this.index);
   }
}
