package unnamed;

import app.radio.RadioRoomPresenter;

import java.util.ArrayList;

/**
 * Once the current room was added to or removed from the favourites (the request was already answered), stores its
 * flag with the stored rooms (RoomStore, as SaveRoomTask stores a room) and marks the chat's collect prompts
 * (subType 18) as collected or not, off the main thread, and has the chat list redrawn.
 */
public final class FavoriteChangedTask implements Runnable {
    public final RadioRoomPresenter presenter;
    public final boolean favorite;

    public FavoriteChangedTask(RadioRoomPresenter presenter, boolean favorite) {
        this.presenter = presenter;
        this.favorite = favorite;
    }

    @Override
    public final void run() {
        RoomData room = presenter.room;
        if (room != null) {
            room.setFavorite(favorite ? "1" : "0");
            RoomStore.upsertRoom(room);
        }
        for (ChatMessage message : new ArrayList<>(presenter.messageQueue)) {
            if (message.subType == 18) {
                message.setClick(favorite);
            }
        }
        presenter.mainHandler.sendEmptyMessage(1285);
    }
}
