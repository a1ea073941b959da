/*
 * Lite protocol message holding an optional header and a list of items, with a default instance
 * created and registered at class load and returned by both s and getDefaultInstance.
 */
package unnamed;

public final class RecordListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final RecordListMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private RecordHeader header_;
    /**
     * Every new message starts with the shared ProtoArrayList.EMPTY list.
     */
    private ProtoList items_ = ProtoArrayList.EMPTY;

    static {
        RecordListMessage recordListMessage = new RecordListMessage();
        DEFAULT_INSTANCE = recordListMessage;
        GeneratedMessageLite.p(RecordListMessage.class, recordListMessage);
    }

    public static RecordListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object s(int i) {
        // Dispatch on i - 1: 0 gives byte 1, 2 message info that references ProfileMessage.class,
        // 3 a new message, 4 a builder, 5 the default instance; anything else gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ProfileMessage.class, ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new RecordListMessage();
            case 4:
                return new RecordListMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final RecordHeader getHeader() {
        RecordHeader header = this.header_;
        // An unset header reads as RecordHeader's default instance, never as null.
        if (header == null) {
            return RecordHeader.getDefaultInstance();
        }
        return header;
    }

    public final ProtoList getItems() {
        return this.items_;
    }
}
