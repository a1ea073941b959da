package unnamed;

/**
 * A room user picked from a card to be @-mentioned in the chat input.
 */
public final class MentionTarget {
    public final String uid;
    public final String nick;

    public MentionTarget(String uid, String nick) {
        this.uid = uid;
        this.nick = nick;
    }
}
