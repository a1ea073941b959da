package unnamed;

import app.radio.RadioRoomPresenter;

/**
 * Enters the presenter's room off the main thread with the given password, which may be null. When
 * the room is already online it only joins the voice channel again.
 */
public final class JoinRoomTask implements Runnable {
    public final RadioRoomPresenter presenter;
    public final String password;

    public JoinRoomTask(RadioRoomPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public final void run() {
        int roomId = presenter.room.getRoomId();
        if (roomId > 0 && presenter.offline) {
            presenter.password = password;
            PackedMath.enterRoom(roomId, password);
        } else if (!presenter.offline) {
            presenter.joinRadio();
        }
    }
}
