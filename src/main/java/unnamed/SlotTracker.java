/*
 * Limits how many slot ids may share a key, with keys made by a KeyFactory. trimSlots rebuilds a
 * per-key count from scratch on each call and removes ids past the limit from the caller's
 * collection. areSameKey compares the keys of two objects.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SlotTracker implements SlotSource {
    public final KeyFactory factory;
    public final LinkedHashMap<Object, Integer> counts = new LinkedHashMap<>();

    public SlotTracker(KeyFactory keyFactory) {
        Intrinsics.checkNotNullParameter(keyFactory, "factory");
        this.factory = keyFactory;
    }

    @Override
    public final void trimSlots(SlotSource.SlotIdCollection slotIdCollection) {
        Intrinsics.checkNotNullParameter(slotIdCollection, "slotIds");
        // Counts from earlier calls are discarded, so each call judges only the collection it is
        // given.
        this.counts.clear();
        Iterator it = slotIdCollection.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object key = this.factory.getKey(next);
            LinkedHashMap linkedHashMap = this.counts;
            Integer num = (Integer) linkedHashMap.get(key);
            int intValue = num != null ? num.intValue() : 0;
            // The first seven ids for a key are kept and later ones are removed through the
            // iterator, e.g. nine ids sharing a key leave seven.
            if (intValue == 7) {
                it.remove();
            } else {
                linkedHashMap.put(key, Integer.valueOf(intValue + 1));
            }
        }
    }

    @Override
    public final boolean areSameKey(Object obj, Object obj2) {
        KeyFactory keyFactory = this.factory;
        // Intrinsics.areEqual uses equals and treats two null keys as equal.
        return Intrinsics.areEqual(keyFactory.getKey(obj), keyFactory.getKey(obj2));
    }
}
