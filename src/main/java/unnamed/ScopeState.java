/*
 * Holds mutable state for one scope: owner, fixed timeout, start time, the current item with its
 * layout coordinates, a change callback and two state holders.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.ui.layout.LayoutCoordinates;

public final class ScopeState {
   public final long timeoutMs;
   /**
    * Defaults to the shared consumer, which always returns Unit.INSTANCE.
    */
   public Function1<? super ScopeItem, Unit> onChange = EmptyConsumer.INSTANCE;
   public ScopeOwner owner;
   public long startTime;
   public LayoutCoordinates currentItemSession;
   public ScopeItem currentItem;
   public final z04 flowA;
   public final z04 flowB;

   /**
    * timeoutMs is final, while owner and the other public fields can be replaced after
    * construction.
    */
   public ScopeState(ScopeOwner owner, long timeoutMs) {
      this.timeoutMs = timeoutMs;
      this.owner = owner;
      this.startTime = tt3.b;
      int color = Color2.DEFAULT;
      Unit unit = Unit.INSTANCE;
      StatePolicy policy = StatePolicy.INSTANCE;
      // Both flows start from Unit.INSTANCE under the same StatePolicy.
      this.flowA = AbstractScopeVisitor.newState(unit, policy);
      this.flowB = AbstractScopeVisitor.newState(unit, policy);
   }
}
