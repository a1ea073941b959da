package unnamed;

/**
 * One row of the song list that SongListPlaceholderCallback receives; the callback reads no field of it.
 */
public final class SongPlaceholder {
}
