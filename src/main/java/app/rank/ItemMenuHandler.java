/*
 * On a seat row click, calls onSeatClicked on the adapter's listener with the holder's absolute
 * adapter position and the clicked view.
 */
package app.rank;

import android.view.View;

import app.gift.LiveRoomPanel;

import common.ReadCounter;

public final class ItemMenuHandler implements View.OnClickListener {
   public final SeatAdapter host;
   public final SeatAdapter.SeatViewHolder holder;
   public ItemMenuHandler(SeatAdapter host, SeatAdapter.SeatViewHolder holder) {
      this.host = host;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
      SeatAdapter adapter = this.host;
      // No listener on the adapter means the click is ignored.
      if (adapter.clickListener != null) {
         SeatAdapter.SeatViewHolder viewHolder = this.holder;
         // Skips holders with no valid position, such as ones being removed, so a stale index is
         // never reported.
         if (viewHolder.getAbsoluteAdapterPosition() >= 0) {
            SeatAdapter.OnSeatClickListener listener = adapter.clickListener;
            int position = viewHolder.getAbsoluteAdapterPosition();
            // Any OnSeatClickListener that is not a LiveRoomPanel would fail this cast.
            LiveRoomPanel panel = (LiveRoomPanel)listener;
            panel.onSeatClicked(position, view);
         }
      }
   }
}
