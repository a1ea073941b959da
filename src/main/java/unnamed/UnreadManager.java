package unnamed;

/** Version B's unread flag (its home screen clears it when new messages arrive). */
public final class UnreadManager {
    public static volatile boolean unread;

    public static void setUnread(boolean value) {
        unread = value;
    }
}
