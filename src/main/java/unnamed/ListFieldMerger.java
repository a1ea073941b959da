/*
 * Merges and freezes list-valued message fields found at a raw memory offset, reading and writing
 * them through MemoryHelper.
 */
package unnamed;

import java.util.List;

public final class ListFieldMerger extends MemoryAccessor {
    @Override
    public final void makeImmutable(long offset, Object message) {
        ((ProtoList) MemoryHelper.getObject(offset, message)).makeImmutable();
    }

    @Override
    public final void mergeLists(long offset, Object message, Object other) {
        ProtoList target = (ProtoList) MemoryHelper.getObject(offset, message);
        List list = (ProtoList) MemoryHelper.getObject(offset, other);
        int size = target.size();
        int otherSize = list.size();
        // The lists are combined only when both hold items; an unmodifiable target is first copied
        // with room for both, so 2 plus 3 items gives capacity 5.
        if (size > 0 && otherSize > 0) {
            if (!target.isModifiable()) {
                target = target.mutableCopyWithCapacity(size + otherSize);
            }
            target.addAll(list);
        }
        // An empty target is replaced by other's list, while a non-empty one is written back,
        // possibly as the new copy.
        if (size > 0) {
            list = target;
        }
        MemoryHelper.putObject(offset, message, list);
    }
}
