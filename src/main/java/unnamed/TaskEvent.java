package unnamed;

/**
 * Marks a saved KTV song as fully downloaded in the song store, if its progress is still the one
 * the search result showed.
 */
public final class TaskEvent implements Runnable {
    public final int progress;
    public final int id;

    public TaskEvent(int progress, int id) {
        this.progress = progress;
        this.id = id;
    }

    @Override
    public final void run() {
        SongStore.getInstance().setProgress(id, progress, 100);
    }
}
