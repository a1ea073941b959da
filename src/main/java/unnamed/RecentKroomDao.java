package unnamed;

/**
 * Access to the recently visited rooms, as listed among the chat database's DAOs.
 */
public interface RecentKroomDao {
}
