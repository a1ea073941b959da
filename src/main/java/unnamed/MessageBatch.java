/*
 * Lite protocol-buffer message holding a title, start and end times, a count and a repeated
 * BatchItem list. The static mutators take the target message as a parameter instead of acting on
 * this. Presence of the scalar fields is tracked in bitField: 1 for title, 2 for start time, 4 for
 * end time and 8 for count. dispatch answers the runtime's requests for schema info, new
 * instances, builders and the shared default.
 */
package unnamed;

import java.util.List;

public final class MessageBatch extends LiteMessage implements LiteMessageOrBuilder {
    private static final MessageBatch DEFAULT_INSTANCE;
    private int bitField;
    private long endTime;
    private int count;
    /**
     * The list starts as the shared empty list; every writer goes through ensureItemsMutable
     * first, so that shared list is not modified.
     */
    private IndexedList items = ProtoArrayList.EMPTY;
    private long startTime;
    private String title = "";

    static {
        MessageBatch messageBatch = new MessageBatch();
        DEFAULT_INSTANCE = messageBatch;
        LiteMessage.registerDefaultInstance(MessageBatch.class, messageBatch);
    }

    /**
     * List mutators first make the list a private mutable copy; a bad index fails inside the list
     * itself.
     */
    public static void setItems(MessageBatch messageBatch, int index, BatchItem value) {
        messageBatch.ensureItemsMutable();
        messageBatch.items.set(index, value);
    }

    public static void addItems(MessageBatch messageBatch, BatchItem value) {
        messageBatch.ensureItemsMutable();
        messageBatch.items.add(value);
    }

    public static void addAllItems(MessageBatch messageBatch, Iterable items) {
        messageBatch.ensureItemsMutable();
        AbstractLiteMessage.addAll(items, messageBatch.items);
    }

    /**
     * Clearing swaps back to the shared empty list rather than emptying the current one, so a list
     * obtained earlier from getItemsList keeps its contents.
     */
    public static void clearItems(MessageBatch messageBatch) {
        messageBatch.items = ProtoArrayList.EMPTY;
    }

    public static void removeItems(MessageBatch messageBatch, int index) {
        messageBatch.ensureItemsMutable();
        messageBatch.items.remove(index);
    }

    public static void setTitle(MessageBatch messageBatch, String title) {
        // getClass() throws a NullPointerException for a null title before bitField or the field
        // changes.
        title.getClass();
        messageBatch.bitField |= 1;
        messageBatch.title = title;
    }

    public static void setStartTime(long value, MessageBatch messageBatch) {
        messageBatch.bitField |= 2;
        messageBatch.startTime = value;
    }

    public static void setEndTime(long value, MessageBatch messageBatch) {
        messageBatch.bitField |= 4;
        messageBatch.endTime = value;
    }

    public static MessageBatchBuilder newBuilder() {
        return (MessageBatchBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MessageBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List getItemsList() {
        return this.items;
    }

    public final boolean hasCount() {
        return (this.bitField & 8) != 0;
    }

    public final boolean hasEndTime() {
        return (this.bitField & 4) != 0;
    }

    public final boolean hasStartTime() {
        return (this.bitField & 2) != 0;
    }

    /**
     * Copy on first write: a list that reports isDirty is kept, and anything else, including the
     * shared EMPTY, is replaced by LiteMessage.mutableCopy before the caller changes it.
     */
    public final void ensureItemsMutable() {
        IndexedList indexedList = this.items;
        if (indexedList.isDirty()) {
            return;
        }
        this.items = LiteMessage.mutableCopy(indexedList);
    }

    @Override
    public final Object dispatch(int mode) {
        // The mode is 1-based. Mode 1 returns the byte 1, 3 the message info built around
        // DEFAULT_INSTANCE, 4 a new message, 5 a new builder and 6 the default instance; mode 2
        // and any other value return null.
        int i = mode - 1;
        switch (i) {
            case 0:
                return (byte) 1;
            case 2:
                MessageBatch messageBatch = DEFAULT_INSTANCE;
                return new RawMessageInfo(messageBatch, "", new Object[]{"", "", BatchItem.class, "", "", "", ""});
            case 3:
                return new MessageBatch();
            case 4:
                return new MessageBatchBuilder(0);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    public final BatchItem getItems(int index) {
        return (BatchItem) this.items.get(index);
    }
}
