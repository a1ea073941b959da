/*
 * A two-argument function that, given a composer and an Integer, calls
 * ComposeStateHolders.bindViewModel with the state, content and flags captured at construction.
 * The changed value passed in is not used, and the captured flags are sent with bit 0 set instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ComposableInvoker extends Lambda implements Function2 {
   public final ScreenState state;
   public final Function2<UiComposer, Integer, Unit> content;
   public final int changedFlags;

   public ComposableInvoker(ScreenState state, Function2<? super UiComposer, ? super Integer, Unit> content, int changedFlags) {
      super(2);
      this.state = state;
      this.content = (Function2<UiComposer, Integer, Unit>)content;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      UiComposer composer = (UiComposer)composerArg;
      int flags = changedFlags;
      ((Number)changedArg).intValue();
      // Setting bit 0 with OR leaves the other bits alone. For example, flags of 6 become 7, and
      // flags of 7 stay 7.
      int changed = flags | 1;
      ComposeStateHolders.bindViewModel(this.state, content, composer, changed);
      return Unit.INSTANCE;
   }
}
