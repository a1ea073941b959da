/*
 * Caches one MessageSchema per message class in a ConcurrentHashMap and builds the schema on the
 * first request. The layout returned by the factory decides the kind of schema: an enabled layout
 * gets a WrappedSchema, and any other layout gets a GeneratedSchema. For a GeneratedSchema,
 * whether the class is lite picks the accessor and the unknown-field schema, and an extension
 * handler is passed only when the layout count is 1. Concurrent first calls may each build a
 * schema, but putIfAbsent makes every one of them return the schema that was stored first.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageInfoRegistry {
    public final SchemaFactory messageInfoFactory = new SchemaFactory();
    public static final MessageInfoRegistry INSTANCE = new MessageInfoRegistry();

    public final MessageSchema messageInfoFor(Class messageType) {
        Charset charset = ProtoInternal.CHARSET;
        // Null is rejected with an NPE that names the parameter, before the map lookup, which
        // could not take a null key anyway.
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap infos = this.messageInfos;
        MessageSchema existing = (MessageSchema) infos.get(messageType);
        // Cache miss: the schema is built below without any lock.
        if (existing == null) {
            SchemaFactory factory = this.messageInfoFactory;
            Class schemaWrapperClass = SchemaSupport.generatedMessageClass;
            // A class must extend GeneratedMessageLite or SchemaSupport.generatedMessageClass;
            // when that class is null, any class passes this check.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                if (schemaWrapperClass != null && !schemaWrapperClass.isAssignableFrom(messageType)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                }
            }
            MessageLayout info = factory.infoFactory.messageInfoFor(messageType);
            // Enabled layouts pair the lite unknown-field schema with SchemaHolder.instance for
            // lite classes, and the full schema with the extension handler for all other classes.
            if (info.isEnabled()) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType)) {
                    UnknownFieldSchema liteSchema = SchemaSupport.liteFieldSchema;
                    EventTypeAdapter liteExtensions = SchemaHolder.instance;
                    MessageState state = info.getState();
                    existing = new WrappedSchema(liteSchema, liteExtensions, state);
                } else {
                    FullUnknownFieldSchema fullSchema = SchemaSupport.fullFieldSchema;
                    ExtensionHandler extensionSchema = SchemaHolder.extensionSchema;
                    // A null extension handler means the full runtime is not loaded, so the lookup
                    // fails with IllegalStateException.
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    MessageState state = info.getState();
                    existing = new WrappedSchema(fullSchema, extensionSchema, state);
                }
            } else {
                // Lite classes use refAccessor and full classes use longAccessor.
                boolean isLite = GeneratedMessageLite.class.isAssignableFrom(messageType);
                if (isLite) {
                    // A count of exactly 1 passes an extension source; any other count, such as 0
                    // or 2, passes null and the schema gets no extensions.
                    if (info.getCount() == 1) {
                        int instanceMode = InstanceSchemas.MODE;
                        ListFieldMerger from = MemoryAccessor.refAccessor;
                        UnknownFieldSchema to = SchemaSupport.liteFieldSchema;
                        EventTypeAdapter eventInfo = SchemaHolder.instance;
                        int schemaMode = SchemaOptions.MODE;
                        existing = GeneratedSchema.create(info, from, to, eventInfo);
                    } else {
                        int instanceMode = InstanceSchemas.MODE;
                        ListFieldMerger from = MemoryAccessor.refAccessor;
                        UnknownFieldSchema to = SchemaSupport.liteFieldSchema;
                        int schemaMode = SchemaOptions.MODE;
                        existing = GeneratedSchema.create(info, from, to, null);
                    }
                } else if (info.getCount() == 1) {
                    int instanceMode = InstanceSchemas.MODE;
                    ListFieldHandler from = MemoryAccessor.longAccessor;
                    FullUnknownFieldSchema fallback = SchemaSupport.fullFieldSchema;
                    ExtensionHandler extensionSchema = SchemaHolder.extensionSchema;
                    if (extensionSchema == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    int schemaMode = SchemaOptions.MODE;
                    existing = GeneratedSchema.create(info, from, fallback, extensionSchema);
                } else {
                    int instanceMode = InstanceSchemas.MODE;
                    ListFieldHandler from = MemoryAccessor.longAccessor;
                    FullUnknownFieldSchema to = SchemaSupport.fullFieldSchema;
                    int schemaMode = SchemaOptions.MODE;
                    existing = GeneratedSchema.create(info, from, to, null);
                }
            }
            // putIfAbsent keeps whichever schema was stored first; if another thread stored one,
            // that schema is returned and the one built here is dropped.
            MessageSchema prev = (MessageSchema) infos.putIfAbsent(messageType, existing);
            if (prev != null) {
                return prev;
            }
        }
        return existing;
    }

    /**
     * Cache keyed by message class; it is set while the instance is constructed, so it exists
     * before any lookup.
     */
    public final ConcurrentHashMap messageInfos = new ConcurrentHashMap();
}
