/*
 * Holds an insertion-ordered map of entries and a batch of records, and answers whether a given
 * key is flagged in that batch.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrackedIntervals {
    public boolean flag;
    public final Map<EntryKey, EntryValue> entries;
    public final EntryBatch batch;

    public TrackedIntervals(LinkedHashMap linkedHashMap, EntryBatch entryBatch) {
        this.entries = linkedHashMap;
        this.batch = entryBatch;
    }

    /** Returns the flag of the first record with the given key, or false if none matches. */
    public final boolean isFlagged(long j) {
        List<EntryRecord> records = this.batch.records;
        int size = records.size();
        EntryRecord entryRecord = null;
        // Does a linear scan that stops at the first matching key. An empty batch returns false.
        for (int i = 0; i < size; i++) {
            EntryRecord record = records.get(i);
            if (EntryKey.same(record.key, j)) {
                entryRecord = record;
                break;
            }
        }
        return entryRecord != null && entryRecord.flag;
    }
}
