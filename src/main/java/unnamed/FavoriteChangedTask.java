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

    @Override
    public final void run() {
        presenter.setFavorite(favorite);
    }
}
