/*
 * Zero-argument callback that runs the wrapped action once on every invoke, with no delay or
 * skipping in this code, and returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ThrottledCallback extends Lambda implements Function0 {

   public final Function0<Unit> action;


   public ThrottledCallback(Function0<Unit> action) {
      super(0);
      this.action = action;
   }

   @Override
   public final Object invoke() {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      this.action.invoke();
      return Unit.INSTANCE;
   }
}
