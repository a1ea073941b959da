package unnamed;

import android.view.ViewTreeObserver;

import java.util.Set;

import app.gift.LiveRoomPanel;
import app.rank.SeatAdapter;

/**
 * Starts a seat's gift fly-in once its avatar has been laid out.
 */
public final class SeatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LiveRoomPanel panel;
    public final SeatAdapter.SeatViewHolder holder;
    public final RoomStatus status;
    public final int userId;
    public final Set failed;

    public SeatLayoutListener(LiveRoomPanel panel, SeatAdapter.SeatViewHolder holder, RoomStatus status, int userId, Set failed) {
        this.panel = panel;
        this.holder = holder;
        this.status = status;
        this.userId = userId;
        this.failed = failed;
    }

    @Override
    public void onGlobalLayout() {
        holder.avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        LiveRoomPanel.processSeatItem(panel, status, userId, failed);
    }
}
