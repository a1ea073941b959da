package unnamed;

/**
 * Sets the last-updated time of the users cached in the report database.
 */
public interface TimestampStore {
    void updateTimestamp(long lastUpdated);
}
