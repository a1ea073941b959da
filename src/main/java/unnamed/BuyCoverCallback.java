/*
 * Reacts to a two-argument result: the first argument is read as a Boolean, and when it is true
 * the buy-room-cover job is started in the RoomCoverViewModel's own viewModelScope. A false value
 * does nothing, and the callback always returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import app.room2.RoomCoverViewModel;
import app.room2.BuyRoomCoverLauncherKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BuyCoverCallback extends Lambda implements Function2 {
  public final RoomCoverViewModel presenter;

  public BuyCoverCallback(RoomCoverViewModel roomCoverViewModel) {
    super(2);
    this.presenter = roomCoverViewModel;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    // A non-Boolean first argument throws ClassCastException, and null throws NullPointerException
    // on unboxing.
    boolean booleanValue = ((Boolean) obj).booleanValue();
    Integer num = (Integer) obj2;
    ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    if (booleanValue) {
      RoomCoverViewModel roomCoverViewModel = this.presenter;
      // getClass() throws NullPointerException when the view model is null, before the scope
      // lookup runs.
      roomCoverViewModel.getClass();
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      BuyRoomCoverLauncherKt.launchBuyRoomCover(ViewModelKt.getViewModelScope(roomCoverViewModel), roomCoverViewModel);
    }
    return Unit.INSTANCE;
  }
}
