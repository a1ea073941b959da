/*
 * Lite protocol message with two optional fields, a page count and a last access time, whose
 * presence is tracked in bitField0. Static setters write a field on a given instance and set its
 * presence bit, getters return the raw value, and the has methods test the bit. A single default
 * instance built at class load is registered with GeneratedMessageLite.p and backs newBuilder and
 * s.
 */
package unnamed;

public final class PageStatusMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final PageStatusMessage DEFAULT_INSTANCE;

    static {
        PageStatusMessage pageStatusMessage = new PageStatusMessage();
        DEFAULT_INSTANCE = pageStatusMessage;
        GeneratedMessageLite.p(PageStatusMessage.class, pageStatusMessage);
    }

    private int bitField0;
    private int pageCount_;
    private long lastAccessTime_;

    public static PageStatusMessageBuilder newBuilder() {
        return (PageStatusMessageBuilder) DEFAULT_INSTANCE.i();
    }

    public static PageStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setPageCount(PageStatusMessage pageStatusMessage, int pageCount) {
        // Bit 1 marks the page count as set; after setPageCount(msg, 0), hasPageCount is true
        // while getPageCount is 0, unlike in an untouched message.
        pageStatusMessage.bitField0 |= 1;
        pageStatusMessage.pageCount_ = pageCount;
    }

    public static void setLastAccessTime(PageStatusMessage pageStatusMessage, long lastAccessTime) {
        // Bit 2 does the same for the last access time.
        pageStatusMessage.bitField0 |= 2;
        pageStatusMessage.lastAccessTime_ = lastAccessTime;
    }

    @Override
    public final Object s(int i) {
        // Dispatch on i - 1: 0 gives byte 1, 2 the message info, 3 a fresh instance, 4 a new
        // builder, 5 the default instance; 1 and any other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[3];
                objArr[0] = "";
                objArr[1] = "";
                objArr[2] = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new PageStatusMessage();
            case 4:
                return new PageStatusMessageBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getPageCount() {
        return this.pageCount_;
    }

    public final long getLastAccessTime() {
        return this.lastAccessTime_;
    }

    public final boolean hasPageCount() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasLastAccessTime() {
        return (this.bitField0 & 2) != 0;
    }
}
