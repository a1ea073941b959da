/*
 * A FieldStorage of Object keys and values. While the map is not yet immutable, clearEntries first
 * calls makeImmutable on every key in both the array entries and the overflow entries, and then
 * runs the base behaviour. Every key must be a FieldSet.FieldDescriptor, or the cast throws.
 */
package unnamed;

import java.util.Map;

public final class DisposableLruMap extends FieldStorage<Object, Object> {
    public DisposableLruMap(int i) {
        super(i);
    }

    @Override
    public final void clearEntries() {
        if (!isImmutable) {
            for (int i = 0; i < super.size1(); ++i) {
                Map.Entry<Object, Object> entry = super.getArrayEntryAt(i);
                ((FieldSet.FieldDescriptor) entry.getKey()).makeImmutable();
            }
            for (Map.Entry entry : super.getOverflowEntries()) {
                ((FieldSet.FieldDescriptor) entry.getKey()).makeImmutable();
            }
        }
        super.clearEntries();
    }
}
