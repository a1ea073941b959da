package unnamed;

import java.util.List;

/**
 * Deletes the given tracks from the room's stored music list.
 */
public final class DeleteTracksTask implements Runnable {
    public final List<Item2> tracks;

    public DeleteTracksTask(List<Item2> tracks) {
        this.tracks = tracks;
    }

    @Override
    public void run() {
        LocalSongDao dao = BookshelfProvider.INSTANCE.getDatabase().trackDao();
        for (Item2 track : tracks) {
            dao.deleteById(track.id);
        }
    }
}
