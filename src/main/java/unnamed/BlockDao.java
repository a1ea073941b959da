package unnamed;

/**
 * The blocked users of the report database.
 */
public interface BlockDao {
}
