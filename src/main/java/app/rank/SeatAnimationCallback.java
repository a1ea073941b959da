/*
 * Relays glow animation events for one seat holder: completion rebinds the glow through bindUser,
 * and an error clears it through resetRank. loadSvga attaches it only for a loop count of 1, so a
 * once-played gift glow moves on to the seat's next effect when it ends.
 */
package app.rank;

import app.common.ReadTracker;

import unnamed.Callback5;

public final class SeatAnimationCallback implements Callback5
{

    public final SeatAdapter.SeatViewHolder holder;

    public SeatAnimationCallback(SeatAdapter.SeatViewHolder seatviewholder)
    {
        
        holder = seatviewholder;
    }

    @Override
    public final void onResult(String s)
    {
        
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onCancel()
    {
        
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }

    @Override
    public final void onComplete()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SeatAdapter.SeatViewHolder seatviewholder = holder;
        // Reads the holder's seat at completion time, so a holder rebound meanwhile gets its new
        // occupant's glow; a null seat changes nothing.
        seatviewholder.bindUser(seatviewholder.seat);
    }

    @Override
    public final void onError()
    {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        holder.resetRank();
    }
}
