/*
 * Message type holding a count, a flag bit and two repeated fields of ItemMessage and EntryMessage
 * values. Getters read the fields and lists directly. The static setters pass a list through
 * mutableCopy before they write an index. dynamicMethod answers numbered requests from the base
 * class.
 */
package unnamed;

import java.util.List;

public final class GiftListMessage extends ProtoMessageBase implements ProtoMessageView {
    private static final GiftListMessage DEFAULT_INSTANCE = new GiftListMessage();
    private int bitField0;
    private int count;
    private boolean isInitialized;
    private boolean isMutable;
    private IndexedList items = ObjectArrayList.EMPTY;
    private IndexedList entries = ObjectArrayList.EMPTY;

    public final int getCount() {
        return this.count;
    }

    public final int getEntriesCount() {
        return this.entries.size();
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on method minus one: 1 gives the byte 1, 3 gives schema info built from the
        // default instance and the two element classes, 4 a new message, 5 an EmptyMessage(0), and
        // 6 the default instance; 2, 7 and any other value give null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ItemMessage.class, "", EntryMessage.class, "", ""});
            case 3:
                return new GiftListMessage();
            case 4:
                return new EmptyMessage(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                return null;
            default:
                return null;
        }
    }

    public final ItemMessage getItem(int i) {
        return (ItemMessage) this.items.get(i);
    }

    public final List getItemsList() {
        return this.items;
    }

    public static GiftListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setItemAt(GiftListMessage message, int index, ItemMessage builderValue) {
        IndexedList items = message.items;
        // Both lists start as the shared ObjectArrayList.EMPTY; when isDirty reports false, the
        // field is first replaced by the list mutableCopy returns, so the write goes there and not
        // to the list the message held.
        if (!items.isDirty()) {
            message.items = ProtoMessageBase.mutableCopy(items);
        }
        message.items.set(index, builderValue);
    }

    public static void setEntryAt(GiftListMessage message, int index, EntryMessage builderValue) {
        IndexedList entries = message.entries;
        if (!entries.isDirty()) {
            message.entries = ProtoMessageBase.mutableCopy(entries);
        }
        message.entries.set(index, builderValue);
    }

    public final EntryMessage getEntry(int i) {
        return (EntryMessage) this.entries.get(i);
    }

    public final List getEntriesList() {
        return this.entries;
    }

    public final boolean hasFlag() {
        return (this.bitField0 & 1) != 0;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned, because static initializers execute in textual
        // order.
        ProtoMessageBase.registerDefaultInstance(GiftListMessage.class, DEFAULT_INSTANCE);
    }
}
