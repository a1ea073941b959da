package unnamed;

/**
 * A local music track the user keeps in the room's music list (table ysl_bgm_local); id is the
 * track's media store id.
 */
public final class TrackRecord {
    public long id;
    public String path;
    public String title;
    public String artist;
    public long duration;
    public long dateModified;

    public TrackRecord(long id, String path, String title, String artist, long duration, long dateModified) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.artist = artist;
        this.duration = duration;
        this.dateModified = dateModified;
    }
}
