package unnamed;

import app.radio.RadioRoomPresenter;
import com.ysl.talk.R;

/**
 * Tells the bound view that the seats went back to display mode 1, unless the mode changed again
 * or the view went away before this ran.
 */
public final class SeatModeTask implements Runnable {
    public final RadioRoomPresenter presenter;

    public SeatModeTask(RadioRoomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        KoomContext view = presenter.view;
        if (view != null && presenter.displayMode == 1) {
            ((FragmentBase) view).showToast(R.string.rooma_seat_mode_normal);
        }
    }
}
