package unnamed;

/**
 * The recently visited rooms (table ysl_recent_kroom).
 */
public interface RoomDao {
}
