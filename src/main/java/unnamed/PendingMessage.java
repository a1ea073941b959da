package unnamed;

/** Version B's room chat message written before it could be sent, kept by ChatCache. */
public final class PendingMessage {
    public final String text;

    public PendingMessage(String text) {
        this.text = text;
    }
}
