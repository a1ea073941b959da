/*
 * Generated message with version, level, name and tag fields and one registered default instance.
 * Static setters write a field and set its presence bit in bitField0_, while newBuilder and the
 * other generated hooks go through dynamicMethod.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessage implements MessageOrBuilder {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int bitField0_;
    private int version_;
    private int level_;
    private String name_ = "";
    private String tag_ = "";

    /**
     * dynamicMethod(5) reaches case 4, so each call returns a new MessageBuilder(0).
     */
    public static MessageBuilder newBuilder() {
        return (MessageBuilder) (BuilderBase) DEFAULT_INSTANCE.dynamicMethod(5);
    }

    public static ProtoRecord getDefaultInstance() {
        ProtoRecord protoRecordInstance = DEFAULT_INSTANCE;
        return protoRecordInstance;
    }

    /**
     * The presence bits are version 1, name 2 and level 4. A setter only ORs in its own bit and
     * never clears another.
     */
    public static void setVersion(ProtoRecord protoRecordInstance, int versionValue) {
        protoRecordInstance.bitField0_ |= 1;
        protoRecordInstance.version_ = versionValue;
    }

    public static void setName(ProtoRecord protoRecordInstance, String nameValue) {
        // Dereferences the name, so a null argument throws NullPointerException before any bit or
        // field changes.
        nameValue.getClass();
        protoRecordInstance.bitField0_ |= 2;
        protoRecordInstance.name_ = nameValue;
    }

    public static void setLevel(ProtoRecord protoRecordInstance, int levelValue) {
        // Stores the value minus one; passing 3 stores 2.
        protoRecordInstance.level_ = levelValue - 1;
        protoRecordInstance.bitField0_ |= 4;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Method 1 gives byte 1, 3 the message info, 4 a fresh record, 5 a builder and 6 the
        // default instance. 2 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", RecordLevelValidator.instance, ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new MessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ProtoRecord defaultInstance = new ProtoRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ProtoRecord.class, defaultInstance);
    }
}
