/*
 * Reads the id and codepoints of one entry from an emoji metadata buffer held by an
 * androidx.emoji2.text.h, following relative int offsets through a ByteBuffer. getTable()
 * positions a per-thread pg3 reader on the entry at index, and the other methods read fields
 * through that reader.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class EmojiMetadata {

    /**
     * One reader per thread: each getTable() call on a thread returns and repositions the same
     * object, so a returned reader is valid only until the next call on that thread.
     */
    public static final ThreadLocal<pg3> READER_CACHE = new ThreadLocal<>();

    public volatile int cachedId = 0;

    public final androidx.emoji2.text.h metadata;

    public final int index;

    public EmojiMetadata(androidx.emoji2.text.h metadata, int index) {
        this.metadata = metadata;
        this.index = index;
    }

    public final pg3 getTable() {
        ThreadLocal<pg3> threadLocal = READER_CACHE;
        pg3 reader = threadLocal.get();
        if (reader == null) {
            reader = new pg3();
            threadLocal.set(reader);
        }
        r95 list = this.metadata.a;
        int offset = list.a(6);
        // With offset 0, the reader is returned as it was last positioned on this thread.
        if (offset != 0) {
            // Follow the vector entry at this.index to its table.
            int vectorPos = offset + list.a;
            int start = list.b.getInt(vectorPos) + vectorPos + 4;
            int elementPos = this.index * 4 + start;
            int tablePos = list.b.getInt(elementPos) + elementPos;
            reader.b(list.b, tablePos);
        }

        return reader;
    }

    public final int getCodepointAt(int codepointIndex) {
        r95 table = this.getTable();
        // Field slot 16 holds a vector of ints, and the read skips its 4-byte length, so
        // codepointIndex must stay below getCodepointCount().
        int offset = table.a(16);
        int codepoint;
        if (offset != 0) {
            ByteBuffer buffer = table.b;
            int vectorPos = offset + table.a;
            codepoint = buffer.getInt(codepointIndex * 4 + (buffer.getInt(vectorPos) + vectorPos + 4));
        } else {
            codepoint = 0;
        }

        return codepoint;
    }

    public final int getCodepointCount() {
        r95 table = this.getTable();
        int offset = table.a(16);
        int count;
        if (offset != 0) {
            int vectorPos = offset + table.a;
            int start = table.b.getInt(vectorPos) + vectorPos;
            // Unlike getCodepointAt, no 4 is added here, because the count is the int stored at
            // the start of the vector.
            count = table.b.getInt(start);
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString());
        stringBuilder.append(", id:");
        r95 table = this.getTable();
        int offset = table.a(4);
        int id = 0;
        if (offset != 0) {
            id = table.b.getInt(offset + table.a);
        }

        stringBuilder.append(Integer.toHexString(id));
        stringBuilder.append(", codepoints:");
        int count = this.getCodepointCount();

        for (int i = 0; i < count; ++i) {
            stringBuilder.append(Integer.toHexString(this.getCodepointAt(i)));
            stringBuilder.append(" ");
        }

        return stringBuilder.toString();
    }
}
