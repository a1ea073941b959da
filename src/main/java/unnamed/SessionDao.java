package unnamed;

import java.util.List;

/**
 * The chat sessions (table ysl_session).
 */
public interface SessionDao {
    ChatMessageInfo find(int uid);

    List<ChatMessageInfo> getAll();

    void save(ChatMessageInfo session);

    void delete(int uid);
}
