package unnamed;

import androidx.fragment.app.FragmentActivity;

import app.common.RcApplication;

/**
 * The screen that a room panel of version B (ChatRoomFooterPanel) works for: its activity, its
 * state, its messages and what a tap on a seat opens.
 */
public interface ActivityHost {
    FragmentActivity getActivity();

    void showMessage(String message);

    boolean isAttached();

    boolean isActive();

    /** An admin's tap on an empty seat: the seat's operation menu. */
    default void onEmptySeatClick(int index, boolean locked) {
        DialogManager.getInstance().showOperationMenu(index, locked);
    }

    /** A seat asked for outside free mic mode: the request goes to the room to be approved. */
    default void requestSeat(int fromIndex, int toIndex, int type) {
        PackedMath.requestMic(RcApplication.getInstance().getUid(), toIndex, type, 0);
    }

    /** A tap on a seated user's avatar: the user's card. */
    default void onSeatUserClick(AccountState user) {
        DialogManager.getInstance().showUserCard(user.getUid());
    }
}
