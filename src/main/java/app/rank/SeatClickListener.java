/*
 * Forwards a click on a seat view to the click listener of the RankPresenter's adapter, passing
 * the holder's current adapter position and the clicked view. The click is dropped when no
 * listener is set or when the position is negative. The listener must be a LiveRoomPanel, since
 * the code casts it to that type.
 */
package app.rank;

import android.view.View;

import app.gift.LiveRoomPanel;

import app.common.ReadTracker;

public final class SeatClickListener
    implements android.view.View.OnClickListener
{

    public final RankPresenter adapter;
    public final SeatAdapter.SeatViewHolder holder;

    public SeatClickListener(RankPresenter rankPresenter, SeatAdapter.SeatViewHolder seatviewholder)
    {
        
        adapter = rankPresenter;
        holder = seatviewholder;
    }

    @Override
    public final void onClick(View view) {

        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        RankPresenter rankPresenter = adapter;
        if (rankPresenter.adapter.clickListener != null) {
            SeatAdapter.SeatViewHolder seatviewholder = holder;
            if (seatviewholder.getAdapterPosition() >= 0)
                ((LiveRoomPanel) rankPresenter.adapter.clickListener).onSeatClicked(seatviewholder.getAdapterPosition(), view);

        }
    }
}
