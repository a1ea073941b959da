package unnamed;

/**
 * The stored log records of the report database.
 */
public interface LogDao {
    void deleteOlderThan(long time);
}
