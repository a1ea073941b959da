package chat;

/**
 * Events of the chat room.
 */
public final class ChatEvents {
    public interface ChatRoomManager {
    }
}
