package unnamed;

import java.util.List;

/**
 * The room's local music list (table ysl_local_music).
 */
public interface TrackDao {
    List<TrackRecord> loadAll();

    void delete(long id);
}
