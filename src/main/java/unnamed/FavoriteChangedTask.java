package unnamed;

import app.radio.RadioRoomPresenter;

/**
 * Records off the main thread that the current room was added to or removed from the favourites.
 */
public final class FavoriteChangedTask implements Runnable {
    public final RadioRoomPresenter presenter;
    public final boolean favorite;

    public FavoriteChangedTask(RadioRoomPresenter presenter, boolean favorite) {
        this.presenter = presenter;
        this.favorite = favorite;
    }

    /** The room's favourite flag goes to the stored rooms (RoomStore), as SaveRoomTask stores a room; the request was already answered. */
    @Override
    public final void run() {
        RoomData room = presenter.room;
        if (room != null) {
            room.setFavorite(favorite ? "1" : "0");
            RoomStore.upsertRoom(room);
        }
    }
}
