/*
 * An entry-set view over an lc3 backing map. Reads, clears and removals go to the backing map, and
 * adding entries through the view is unsupported. iterator() wraps the same backing object, and
 * each removal path calls backing.b() before it changes anything.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapBuilderEntries<K, V> extends y {

    public final lc3<K, V> backing;

    public MapBuilderEntries(lc3<K, V> backing) {
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.backing = backing;
    }
    
    @Override
    public final boolean add(Object element) {
        // The argument is cast to Map.Entry and null-checked before the unsupported-operation
        // error, so a non-entry or a null fails with a different exception.
        Intrinsics.checkNotNullParameter((Map.Entry)element, "element");
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        backing.clear();
    }

    @Override
    public final boolean contains(Object element) {
        // Unlike add, non-entries give false here instead of throwing.
        return g(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return backing.c(elements);
    }

    @Override
    public final int e() {
        // The view's size comes straight from the backing map's h field, so it is never stored
        // separately.
        return backing.h;
    }

    public final boolean g(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            Intrinsics.checkNotNullParameter(entry, "element");
            return backing.d(entry);
        }
    }

    @Override
    public final boolean isEmpty() {
        return backing.isEmpty();
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        lc3<K, V> backing; backing = this.backing;
        return new lc3.b<>(backing);
    }

    public final boolean n(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) element;
            Intrinsics.checkNotNullParameter(entry, "element");
            lc3<K, V> backing; backing = this.backing;
            backing.b();
            // The value is looked up by the key's index in the backing values array, so no
            // iteration is needed.
            int index = backing.f((K) entry.getKey());
            // A negative index means the key is absent. An entry is removed only when its key is
            // present and Intrinsics.areEqual accepts the stored value against the entry's value.
            if (index >= 0) {
                V[] values = backing.b;
                Intrinsics.checkNotNull(values);
                if (Intrinsics.areEqual(values[index], entry.getValue())) {
                    backing.i(index);
                    return true;
                }
            }
            return false;
        }
    }
    
    @Override
    public final boolean remove(Object element) {
        return n(element);
    }
    
    @Override
    public final boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.b();
        // b() runs on the backing map even when elements is empty, before the superclass looks at
        // any element.
        return super.removeAll(elements);
    }
    
    @Override
    public final boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        backing.b();
        // As with removeAll, b() runs before the superclass decides which entries to drop.
        return super.retainAll(elements);
    }
}
