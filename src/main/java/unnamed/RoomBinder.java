package unnamed;

import app.radio.RadioRoomPresenter;

/** Version B's link from the room screen to the room it shows: the room last bound. */
public final class RoomBinder {
    private static final RoomBinder INSTANCE = new RoomBinder();
    public RadioRoomPresenter room;

    public static RoomBinder getInstance() {
        return INSTANCE;
    }

    public void bind(RadioRoomPresenter room) {
        this.room = room;
    }
}
