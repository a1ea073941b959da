package unnamed;

/**
 * The users of the report database.
 */
public interface UserDao {
}
