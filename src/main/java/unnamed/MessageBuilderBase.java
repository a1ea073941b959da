/*
 * An abstract base for builders whose type parameters tie each builder to its message type and to
 * itself.
 */
package unnamed;

public abstract class MessageBuilderBase<
    MessageType extends MessageBase<MessageType, BuilderType>,
    BuilderType extends MessageBuilderBase<MessageType, BuilderType>>
        implements Cloneable, MessageBuilder {
}
