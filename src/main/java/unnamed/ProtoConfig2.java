/*
 * Protobuf-lite message with two int fields, level_ and mode_, both starting at 0. A single
 * default instance is created and registered with LiteMessage when the class loads.
 */
package unnamed;

public final class ProtoConfig2 extends LiteMessage implements LiteMessageOrBuilder {
    private static final ProtoConfig2 DEFAULT_INSTANCE;
    private int level_ = 0;
    private int mode_ = 0;

    static {
        ProtoConfig2 protoConfig2 = new ProtoConfig2();
        DEFAULT_INSTANCE = protoConfig2;
        LiteMessage.registerDefaultInstance(ProtoConfig2.class, protoConfig2);
    }

    public static ProtoConfig2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeVerifier.INSTANCE});
            case 3:
                return new ProtoConfig2();
            case 4:
                return new ProtoConfig2Builder();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
