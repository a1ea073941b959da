/*
 * Message builder that starts from BuiltMessage's default instance; both constructors do the same.
 */
package unnamed;

public final class EmptyMessage extends MessageBuilder implements MessageLiteOrBuilder {
    public EmptyMessage() {
        super(BuiltMessage.getDefaultInstance());
    }

    public EmptyMessage(int unused) {
        super(BuiltMessage.getDefaultInstance());
    }
}
