/*
 * Schema for a message type with unknown fields and optional extensions; it delegates the unknown
 * fields to an UnknownFieldSchema and the extensions to an ExtensionSchema. Merge, equality,
 * hashing and size work on the unknown-field sets first and go to the extension schema only when
 * hasExtensions is true.
 */
package unnamed;

public final class ProtoSchema implements MessageSchema
{
    public final LayoutBounds defaultInstance;
    public final UnknownFieldSchema messageSchema;
    public final ExtensionSchema extensionSchema;
    public final boolean hasExtensions;

    public ProtoSchema(final UnknownFieldSchema messageInfo, final ExtensionSchema extensionSchema, final LayoutBounds defaultInstance) {
        this.messageSchema = messageInfo;
        // Decided once, from the default instance, for the lifetime of this schema.
        this.hasExtensions = extensionSchema.hasExtensions(defaultInstance);
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void clearMessage(final Object o) {
        this.messageSchema.makeImmutable(o);
        this.extensionSchema.makeImmutable(o);
    }

    @Override
    public final boolean isInitialized(final Object o) {
        this.extensionSchema.getExtensions(o);
        throw null;
    }

    @Override
    public final void mergeFrom(final Object o, final Object o2) {
        final Class<?> class1 = SchemaHelpers.messageClass;
        final UnknownFieldSchema schema = this.messageSchema;
        // Merges the unknown fields of o2 into those of o and stores the result on o; o2 is only
        // read.
        schema.setToMessage(o, schema.merge(schema.getFromMessage(o), schema.getFromMessage(o2)));
        if (!this.hasExtensions) {
            return;
        }
        this.extensionSchema.getExtensions(o2);
        throw null;
    }

    @Override
    public final void mergeFromBytes(final Object o, final byte[] array, int i, final int n, final ExtensionRegistry registry) {
        final GeneratedMessageLite generatedMessageLite = (GeneratedMessageLite)o;
        // The shared DEFAULT_INSTANCE is immutable and would throw on addField, so a fresh mutable
        // set is installed first.
        if (generatedMessageLite.unknownFields == UnknownFieldSet3.DEFAULT_INSTANCE) {
            generatedMessageLite.unknownFields = UnknownFieldSet3.newInstance();
        }
        final BaseLayoutComponent component = (BaseLayoutComponent)o;
        throw null;
    }

    @Override
    public GeneratedMessageLite newInstance() {
        LayoutBounds message = this.defaultInstance;
        // Generated lite messages make the new instance through dynamicMethod(4); any other
        // default goes through its builder's buildPartial.
        if (message instanceof GeneratedMessageLite) {
            return (GeneratedMessageLite) ((GeneratedMessageLite) message).dynamicMethod(4);
        } else {
            return message.newBuilder().buildPartial();
        }
    }

    @Override
    public final boolean equals(final Object o, final Object o2) {
        UnknownFieldSchema schema = this.messageSchema;
        // When the unknown fields differ, the messages are unequal without checking extensions.
        if (!schema.getFromMessage(o).equals(schema.getFromMessage(o2))) {
            return false;
        } else if (this.hasExtensions) {
            ExtensionSchema extensions = this.extensionSchema;
            extensions.getExtensions(o);
            extensions.getExtensions(o2);
            throw null;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode(final Object o) {
        // Without extensions, the hash and the size come from the unknown-field set alone, which
        // matches what equals compares.
        int hashCode = this.messageSchema.getFromMessage(o).hashCode();
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(o);
            throw null;
        } else {
            return hashCode;
        }
    }

    @Override
    public final int getSerializedSize(final Object o) {
        UnknownFieldSchema schema = this.messageSchema;
        int size = schema.getSerializedSize(schema.getFromMessage(o));
        if (this.hasExtensions) {
            this.extensionSchema.getExtensions(o);
            throw null;
        } else {
            return size;
        }
    }

    @Override
    public final void writeTo(final Object o, final MessageWriter messageWriter) {
        this.extensionSchema.getExtensions(o);
        throw null;
    }
}
