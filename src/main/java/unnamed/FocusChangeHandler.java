/*
 * Modifier that passes a node's position info to a focus-change callback read from a modifier
 * local. onLocalsUpdated replaces the stored callback with the local's current value. If that
 * value is absent, it first calls the old callback with null. onFocusStateChanged stores the new
 * coordinates. It then calls the current callback with them while they are attached, or with null
 * once they are detached.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FocusChangeHandler implements LocalsConsumer, PositionAwareModifier {
   /**
    * Callback taken from FocusedBoundsLocals; stays null until onLocalsUpdated finds one.
    */
   public Function1<? super PositionInfo, Unit> onFocusChange;
   public PositionInfo focusState;

   @Override
   public final void onLocalsUpdated(Transformer scope) {
      Intrinsics.checkNotNullParameter(scope, "scope");
      Function1 handler = (Function1) scope.getCurrent(FocusedBoundsLocals.modifierLocal);
      // When the local disappears, the old callback gets null so it is not left holding
      // coordinates it will no longer be told about.
      if (handler == null) {
         Function1<? super PositionInfo, Unit> previous = this.onFocusChange;
         if (previous != null) {
            previous.invoke(null);
         }
      }

      this.onFocusChange = handler;
   }

   @Override
   public final Modifier2 chainModifier(Modifier2 next) {
      return StringFormat.combine(this, next);
   }

   @Override
   public final boolean anyModifier(Function1 predicate) {
      return ModifierChecks.all(this, predicate);
   }

   @Override
   public final Object foldModifier(Object initial, Function2 operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      // A single-element fold: the operation runs exactly once, on the initial value and this
      // modifier.
      return operation.invoke(initial, this);
   }

   @Override
   public final void onFocusStateChanged(NodePositionInfo coordinates) {
      this.focusState = coordinates;
      // Attached coordinates are forwarded; detached ones are reported as null rather than passed
      // on.
      if (coordinates.isAttached()) {
         PositionInfo current = this.focusState;
         if (current != null && current.isAttached()) {
            Function1<? super PositionInfo, Unit> handler = this.onFocusChange;
            if (handler != null) {
               handler.invoke(this.focusState);
            }
         }
      } else {
         Function1<? super PositionInfo, Unit> handler = this.onFocusChange;
         if (handler != null) {
            handler.invoke(null);
         }
      }
   }
}
