/*
 * Builds a message by working on one message object that is created from a default instance. The
 * default also produces fresh message objects and fresh builders through dynamicMethod.
 * buildPartial hands out the working object, build adds an initialization check, clone wraps that
 * object in a second builder, and ensureMutable replaces it with a fresh copy.
 */
package unnamed;

public class GeneratedMessageBuilder<MessageType extends MessageLite<MessageType, BuilderType>, BuilderType extends GeneratedMessageBuilder<MessageType, BuilderType>> extends MessageBuilderBase<MessageType, BuilderType> {
    /**
     * Source of new message objects through dynamicMethod(4) and of new builders through
     * dynamicMethod(5). It is final, so it never changes after construction.
     */
    public final MessageLite defaultInstance;
    public MessageLite message;

    public GeneratedMessageBuilder(MessageType messagetype) {
        this.defaultInstance = messagetype;
        // Construction proceeds only when isImmutable() reports false. Otherwise
        // IllegalArgumentException is thrown before message is set.
        if (!messagetype.isImmutable()) {
            this.message = (MessageLite) messagetype.dynamicMethod(4);
            return;
        }
        throw new IllegalArgumentException("Default instance must be immutable.");
    }

    public final MessageType build() {
        MessageType buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw new UninitializedMessageException();
    }

    public final MessageType buildPartial() {
        // When the working message reports immutable, the schema and the message itself are both
        // made immutable before that same object is returned.
        if (!this.message.isImmutable()) {
            return (MessageType) this.message;
        }
        MessageLite messageLite = this.message;
        messageLite.getClass();
        Schema schemaFor = SchemaRegistry.INSTANCE.schemaFor(messageLite.getClass());
        schemaFor.makeImmutable(messageLite);
        messageLite.makeImmutable();
        return (MessageType) this.message;
    }

    @Override
    public final Object clone() {
        GeneratedMessageBuilder generatedMessageBuilder = (GeneratedMessageBuilder) this.defaultInstance.dynamicMethod(5);
        // The new builder receives this builder's own message object, so both builders then hold
        // the same instance.
        generatedMessageBuilder.message = buildPartial();
        return generatedMessageBuilder;
    }

    public final void ensureMutable() {
        if (!this.message.isImmutable()) {
            MessageLite messageLite = (MessageLite) this.defaultInstance.dynamicMethod(4);
            MessageLite messageLite2 = this.message;
            // The current contents are merged into a fresh instance through the schema for that
            // instance's class, and the builder then switches to the fresh instance.
            SchemaRegistry.INSTANCE.schemaFor(messageLite.getClass()).mergeFrom(messageLite, messageLite2);
            this.message = messageLite;
        }
    }
}
