/*
 * A protobuf-lite message with an int, a long and a string field. Its dispatch method s hands out
 * the shared default instance, new instances, a builder and the schema info, depending on the
 * number it gets.
 */
package unnamed;

public final class ProtoRecord2 extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoRecord2 DEFAULT_INSTANCE;
    // Field names are resolved reflectively through the message info.
    private int zzd;
    private long zzf;
    private String zze = "";

    static {
        // The single default instance is built and registered with GeneratedMessageLite.p when the
        // class loads, so DEFAULT_INSTANCE is set before any call to s.
        ProtoRecord2 protoRecord2 = new ProtoRecord2();
        DEFAULT_INSTANCE = protoRecord2;
        GeneratedMessageLite.p(ProtoRecord2.class, protoRecord2);
    }

    public static ProtoRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int method) {
        // The requested number is shifted down by one: 1 returns the byte 1, 3 the schema info, 4
        // a new empty message, 5 a RecordBuilder, and 6 the default instance. Any other number
        // returns null.
        int modMethod = method - 1;

        if (modMethod == 0) {
            return (byte) 1;
        }

        if (modMethod != 2) {
            if (modMethod != 3) {
                if (modMethod != 4) {
                    return modMethod != 5 ? null : DEFAULT_INSTANCE;
                }

                return new RecordBuilder(0);
            }

            return new ProtoRecord2();
        }

        Object[] objects = {"", "", ""};

        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
}
