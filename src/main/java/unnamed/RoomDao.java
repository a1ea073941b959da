/*
 * Declares the reads and writes for recent rooms; find and delete go by room id, while update
 * matches the row's own id.
 */
package unnamed;

import java.util.ArrayList;

/**
 * The recently visited rooms (table ysl_recent_kroom).
 */
public interface RoomDao {
    RoomEntity findById(int roomId);

    ArrayList<RoomEntity> findAll(int limit);

    long insert(RoomEntity room);

    void update(RoomEntity room);

    void delete(int roomId);

    void deleteAll();
}
