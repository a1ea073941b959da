package unnamed;

import java.util.ArrayList;

/**
 * Saves the songs picked in MediaPickActivity to the song store.
 */
public final class AddSongsTask implements Runnable {
    public final SongStore store;
    public final ArrayList songs;

    public AddSongsTask(SongStore store, ArrayList songs) {
        this.store = store;
        this.songs = songs;
    }

    @Override
    public final void run() {
        store.addLocalSongs(songs);
    }
}
