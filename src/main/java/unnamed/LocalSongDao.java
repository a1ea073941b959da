package unnamed;

import java.util.ArrayList;

/**
 * The room's local background music list (table ysl_bgm_local).
 */
public interface LocalSongDao {
    void deleteById(long id);

    long insertSong(TrackRecord song);

    ArrayList getAllSongs();
}
