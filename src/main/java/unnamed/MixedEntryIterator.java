/*
 * Iterates a MixedEntryMap's entries in two phases, first the list-backed entries by index and
 * then the entry set of the overflow map. The overflow iterator is created lazily on first need
 * and then reused. remove deletes from whichever store supplied the entry that next returned last,
 * and only once per call to next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MixedEntryIterator implements Iterator {

    public boolean canRemove;
    public Iterator mapIterator;
    public final MixedEntryMap owner;

    public int index;

    public MixedEntryIterator(MixedEntryMap mixedEntryMap) {
        this.owner = mixedEntryMap;
        // Starts one before the first list slot so that the first call to next reads index 0.
        this.index = -1;
    }

    public final Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = owner.overflow.entrySet().iterator();
        }
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        boolean hasMore;
        if (index + 1 < owner.entries.size()) {
            return true;
        }
        if (!owner.overflow.isEmpty()) {
            if (getMapIterator().hasNext()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (!hasMore) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        int id = index + 1;
        this.index = id;
        if (id < owner.entries.size()) {
            return (Map.Entry) owner.entries.get(index);
        }
        // Once index passes the list size, it keeps growing on each call, which keeps every later
        // call routed to the overflow iterator.
        return (Map.Entry) getMapIterator().next();
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("remove() was called before next()");
        }
        canRemove = false;
        owner.checkMutable();
        if (index < owner.entries.size()) {
            owner.removeArrayEntry(index);
            // Stepping index back one makes the following call to next read this same index again.
            index -= 1;
        } else {
            getMapIterator().remove();
        }
    }
}
