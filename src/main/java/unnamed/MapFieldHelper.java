/*
 * Helpers that take ImmutableLinkedHashMap arguments typed as Object. mergeMaps adds a second
 * map's entries into the first, or into a copy when the first is not mutable; visitEntries returns
 * at once for an empty map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldHelper
{
    public static final void visitEntries(final Object o, final Object o2) {
        final ImmutableLinkedHashMap immutableLinkedHashMap = (ImmutableLinkedHashMap)o;
        final EntryMetadata metadata = (EntryMetadata)o2;
        if (!immutableLinkedHashMap.isEmpty()) {
            final Iterator iterator = immutableLinkedHashMap.entrySet().iterator();
            if (iterator.hasNext()) {
                final Map.Entry entry = (Map.Entry)iterator.next();
                entry.getKey();
                entry.getValue();
                throw null;
            }
        }
    }
    
    /**
     * If the second map is empty, the first is returned as the same instance; if it is not empty
     * and the first is frozen, a merged copy is returned and the frozen original stays unchanged.
     */
    public static final ImmutableLinkedHashMap mergeMaps(final Object o, final Object o2) {
        ImmutableLinkedHashMap copy = (ImmutableLinkedHashMap)o;
        final ImmutableLinkedHashMap immutableLinkedHashMap = (ImmutableLinkedHashMap)o2;
        if (!immutableLinkedHashMap.isEmpty()) {
            // Copying first keeps a map not flagged mutable from being changed in place.
            if (!copy.mutable) {
                copy = copy.copy();
            }
            copy.checkMutable();
            if (!immutableLinkedHashMap.isEmpty()) {
                copy.putAll(immutableLinkedHashMap);
            }
        }
        return copy;
    }
}
