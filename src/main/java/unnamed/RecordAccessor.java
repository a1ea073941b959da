/*
 * Reads count and dirty from values cast to Record; a value of any other type throws
 * ClassCastException.
 */
package unnamed;

public final class RecordAccessor implements CollectionUtils.Accessor {
    @Override
    public final int getCount(Object value) {
        Record record = (Record) value;
        return record.count;
    }

    @Override
    public final boolean isDirty(Object value) {
        Record record = (Record) value;
        return record.dirty;
    }
}
