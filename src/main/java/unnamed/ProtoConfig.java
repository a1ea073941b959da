/*
 * Protocol-buffer-lite style message holding an optional config submessage plus a one-of value
 * that may be a request, an event or a document. Static setters write the fields directly, and
 * dynamicMethod answers the runtime's numbered requests for schema, new instances, builders and
 * the shared default instance.
 */
package unnamed;

public final class ProtoConfig extends ProtoLite implements ProtoSchema {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int bitField0;
    private Object value;
    private ProfileMessage2 config;
    /**
     * Tags which one-of member is held in value: 0 none, 2 request, 3 event, 4 document; setting
     * one member replaces any other.
     */
    private int valueCase = 0;

    static {
        ProtoConfig defaultInstance = new ProtoConfig();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoLite.registerDefaultInstance(ProtoConfig.class, defaultInstance);
    }

    public static void setEventValue(ProtoConfig protoConfig, EventValue eventValue) {
        protoConfig.value = eventValue;
        protoConfig.valueCase = 3;
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) ((ProtoObject) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setDocumentValue(ProtoConfig protoConfig, EmptyMessage2 emptyMessage2) {
        // Calling getClass() makes a null argument throw NullPointerException before any field
        // changes.
        emptyMessage2.getClass();
        protoConfig.value = emptyMessage2;
        protoConfig.valueCase = 4;
    }

    public static void setConfig(ProtoConfig protoConfig, ProfileMessage2 profileMessage2) {
        protoConfig.config = profileMessage2;
        // Bit 0 of bitField0 records that config has been set, independently of the one-of.
        protoConfig.bitField0 |= 1;
    }

    public static void setRequestValue(ProtoConfig protoConfig, RequestValue requestValue) {
        protoConfig.value = requestValue;
        protoConfig.valueCase = 2;
    }

    @Override // unnamed.ProtoLite
    public final Object dynamicMethod(int i) {
        // Requests are shifted to zero-based: 1 returns byte 1, 3 the schema info, 4 a fresh
        // message, 5 a builder and 6 the default instance, while anything else returns null;
        // newBuilder passes 5 and so gets new ProtoConfigBuilder(0).
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        Object obj = null;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 == 5) {
                        obj = DEFAULT_INSTANCE;
                    }
                    return obj;
                }
                return new ProtoConfigBuilder(0);
            }
            return new ProtoConfig();
        }
        Object[] objects = {"", "", "", "", RequestValue.class, EventValue.class, EmptyMessage2.class};
        ProtoConfig protoConfig = DEFAULT_INSTANCE;
        return new MessageInfo(protoConfig, "", objects);
    }
}
