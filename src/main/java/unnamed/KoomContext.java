/*
 * The room screen's hooks that the presenter and panels call; implementers supply getActivity, and
 * the default finish is built on it.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * The room screen as the room presenter and its panels see it.
 */
public interface KoomContext {
    FragmentActivity getActivity();

    /**
     * When getActivity returns null, finish does nothing instead of throwing.
     */
    default void finish() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    void attachView(ViewGroup container);

    void onSwitchLayout(GameHolder holder);

    void onGiftSent(int giftId, AccountState sender, AccountState target, RoomStatus gift);

    void onErrorResult(int code, String message, boolean flag);

    void onLiveFlush();

    void onMicListUpdate(int micSize, int seatStatus, List<SeatRank> data, int hasMic);

    void prepare();

    void onHide();

    void release();

    void destroy();
}
