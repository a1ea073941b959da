/*
 * Builds the disposable for a DisposableEffect. Each call returns a new StateDisposable bound to
 * the captured state holder and listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.internal.Lambda;

public final class DisposableEffectFactory extends Lambda implements Function1 {
   public DisposableEffectFactory(StateHolder<ViewState> state, Callback listener) {
      super(1);
      this.state = state;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object scope) {
      // A null scope throws here, before any disposable is created.
      Intrinsics.checkNotNullParameter((DisposableEffectScope) scope, "$this$DisposableEffect");
      return new StateDisposable(this.state, this.listener);
   }

   public final StateHolder<ViewState> state;
   public final Callback listener;
}
