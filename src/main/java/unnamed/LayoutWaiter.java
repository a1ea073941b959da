/*
 * One-shot global-layout listener that holds off processing a seat in LiveRoomPanel until the
 * seat's avatar view has a positive measured width, then passes the panel, room status, seat index
 * and changed keys to processSeatItem.
 */
package unnamed;

import android.view.ViewTreeObserver;

import app.gift.LiveRoomPanel;
import app.rank.SeatAdapter;
import app.common.ReadTracker;

import java.util.Set;

public final class LayoutWaiter implements ViewTreeObserver.OnGlobalLayoutListener {
   public final LiveRoomPanel outer;
   public final SeatAdapter.SeatViewHolder viewHolder;
   public final RoomStatus listener;
   public final int index;
   public final Set changedKeys;

   public LayoutWaiter(LiveRoomPanel panel, SeatAdapter.SeatViewHolder holder, RoomStatus status, int index, Set changedKeys) {
      this.outer = panel;
      this.viewHolder = holder;
      this.listener = status;
      this.index = index;
      this.changedKeys = changedKeys;
   }

   @Override
   public final void onGlobalLayout() {
      ReadTracker.readCount = ~(ReadTracker.readCount / 13);
      // wait until the avatar has been measured before processing the seat
      if(this.viewHolder.avatarView.getMeasuredWidth() > 0) {
         // Unregistering first keeps later layout passes, including any triggered by
         // processSeatItem, from processing the seat again.
         this.viewHolder.avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
         LiveRoomPanel.processSeatItem(this.outer, this.listener, this.index, this.changedKeys);
      }

   }
}
