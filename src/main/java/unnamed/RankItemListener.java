package unnamed;

import app.rank.RankBinder;

/** A seat badge binder that is also told when one seat's user changes. */
public interface RankItemListener extends RankBinder {
    void onSeatChanged(int seatIndex);
}
