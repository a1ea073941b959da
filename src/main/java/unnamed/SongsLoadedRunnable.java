package unnamed;

import java.util.ArrayList;

import app.ktv.ItemSelectActivity;

/**
 * Shows the newly loaded local songs in the song list screen, on the UI thread.
 */
public final class SongsLoadedRunnable implements Runnable {
    public final ItemSelectActivity activity;
    public final ArrayList<Item2> songs;

    public SongsLoadedRunnable(ItemSelectActivity activity, ArrayList<Item2> songs) {
        this.activity = activity;
        this.songs = songs;
    }

    @Override
    public final void run() {
        activity.adapter.setData(songs);
    }
}
