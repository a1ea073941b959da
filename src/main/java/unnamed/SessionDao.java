package unnamed;

/**
 * The chat sessions (table ysl_session).
 */
public interface SessionDao {
}
