package unnamed;

/**
 * A user named with @ in a chat line.
 */
public final class MentionUser {
    public String uid;
    public String nick;
}
