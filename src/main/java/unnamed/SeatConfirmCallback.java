package unnamed;

/**
 * Moves the current user to the tapped seat once the move is confirmed.
 */
public final class SeatConfirmCallback implements OnSelectionListener {
    public final int seatIndex;

    public SeatConfirmCallback(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        PackedMath.requestMic(app.common.RcApplication.getInstance().getUid(), seatIndex, 0, 0);
    }
}
