/*
 * Fans one state value out to several observers in list order, which lets GlobalSnapshot present
 * them as one write observer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ObserverChain extends Lambda implements Function1 {
   public final List<Function1<Object, Unit>> observers;

   public ObserverChain(ArrayList observers) {
      super(1);
      this.observers = observers;
   }

   @Override
   public final Object invoke(Object state) {
      List<Function1<Object, Unit>> observers = this.observers;
      int i = 0;
      // The size is read once, so observers added to the list during a call are not invoked.
      int size = observers.size();

      for(; i < size; ++i) {
         observers.get(i).invoke(state);
      }

      return Unit.INSTANCE;
   }
}
