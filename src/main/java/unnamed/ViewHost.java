/*
 * Declares the calls a room view component receives: attaching to a parent, preparing, styling,
 * adding seat rank items, labels, room events, account actions, resume, stop and teardown.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

public interface ViewHost {
    void attachView(ViewGroup viewGroup);
    void prepare();
    void applyStyle(GameHolder gameHolder);
    void addItems(int i, int i2, List<SeatRank> list, int i3);
    void setLabel(int i, String str, boolean z);
    void clearAll();
    void onRoomEvent(RoomEvent event);
    void showAction(int i, AccountState accountState, AccountState accountState2, RoomStatus roomStatus);
    void onResume();
    void onStop();
    void destroy();
    void release();
}
