package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for the chat-room array under the JSON key "list".
 */
public final class ListWrapper implements Serializable {
    @JsonKey("list")
    public List<ChatRoom> items;
}
