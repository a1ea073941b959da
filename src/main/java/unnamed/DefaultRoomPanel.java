package unnamed;

import android.view.ViewGroup;

import app.gift.LiveRoomPanel;
import bpb.RoomFragment;

import com.ysl.talk.R;

import java.util.List;

/**
 * The room's panel for every layout but the hit-call room's: the seat ranks it is given (the PK teams) are drawn as a
 * badge with each team's score over its seats, as RoomPanel draws them.
 */
public final class DefaultRoomPanel extends LiveRoomPanel {
    public GridBadgeDecoration itemDecoration;

    public DefaultRoomPanel(RoomFragment roomFragment) {
        super(roomFragment);
    }

    @Override
    public void addItems(int rows, int spanCount, List<SeatRank> items, int mode) {
        super.addItems(rows, spanCount, items, mode);
        itemDecoration.requestUpdate(rows, spanCount, items, mode);
    }

    @Override
    public void attachView(ViewGroup view) {
        super.attachView(view);
        itemDecoration = new GridBadgeDecoration(view.findViewById(R.id.abx));
        itemDecoration.attachToRecyclerView(seatList);
    }

    @Override
    public void destroy() {
        seatList.removeItemDecoration(itemDecoration);
        super.destroy();
    }
}
