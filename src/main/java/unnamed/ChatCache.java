package unnamed;

/** Version B's holder of the room chat message waiting to be sent (one at most). */
public final class ChatCache {
    public static final ChatCache INSTANCE = new ChatCache();
    public PendingMessage pending;

    /** The waiting message, taken away (null when none waits). */
    public synchronized PendingMessage takePending() {
        PendingMessage message = pending;
        pending = null;
        return message;
    }
}
