/*
 * Zero-argument callback that calls useCover on the RoomCoverViewModel captured at construction
 * and returns Unit. Each action is tied to one view model instance.
 */
package unnamed;

import app.room2.RoomCoverViewModel;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DisposeAction extends Lambda implements Function0 {

   public final RoomCoverViewModel target;


   public DisposeAction(RoomCoverViewModel target) {
      super(0);
      this.target = target;
   }

   @Override
   public final Object invoke() {
      ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
      this.target.useCover();
      return Unit.INSTANCE;
   }
}
