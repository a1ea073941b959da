/*
 * Forwards a click on a seat row to the adapter's registered listener, passing the clicked view
 * and the holder's absolute adapter position.
 */
package app.rank;

import android.view.View;

import app.gift.LiveRoomPanel;

import common.ReadCounter;

public final class ItemClickHandler implements View.OnClickListener {
   public final SeatAdapter host;
   public final SeatAdapter.SeatViewHolder holder;
   public ItemClickHandler(SeatAdapter host, SeatAdapter.SeatViewHolder holder) {
      this.host = host;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int count = ReadCounter.readCount;
      ReadCounter.readCount = ~(count / 13);
      SeatAdapter adapter = this.host;
      // Clicks do nothing until a listener is set on the adapter.
      if (adapter.clickListener != null) {
         SeatAdapter.SeatViewHolder viewHolder = this.holder;
         // RecyclerView reports a negative position for a holder not bound to an item; such clicks
         // are skipped.
         if (viewHolder.getAbsoluteAdapterPosition() >= 0) {
            SeatAdapter.OnSeatClickListener listener = adapter.clickListener;
            int position = viewHolder.getAbsoluteAdapterPosition();
            // The listener must actually be a LiveRoomPanel, or this cast throws.
            LiveRoomPanel panel = (LiveRoomPanel)listener;
            panel.onSeatClicked(position, view);
         }
      }
   }
}
