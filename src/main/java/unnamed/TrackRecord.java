package unnamed;

/**
 * A local music track the user keeps in the room's music list (table ysl_local_music); id is the
 * track's media store id.
 */
public final class TrackRecord {
    public long id;
    public String path;
    public String title;
    public String artist;
    public long duration;
    public long dateModified;
}
