/*
 * A list of strings whose backing list may hold String, ByteString or byte[] elements. get decodes
 * non-String elements as UTF-8 and writes the String back only when the bytes are valid UTF-8.
 * Every mutator first calls ensureIsMutable and then bumps modCount. getItem and toMutableList
 * expose the raw, undecoded elements.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractStringList implements RandomAccess, ExtendedList {
    /**
     * add and set store only Strings; ByteString and byte[] elements can arrive through the list
     * passed to the constructor or through addAll.
     */
    public final List list;

    public LazyStringList(int minimumCapacity) {
        super(true);
        this.list = new ArrayList(minimumCapacity);
    }

    /**
     * Adopts the given list directly as storage, with no copy, so later changes to it show
     * through.
     */
    public LazyStringList(ArrayList arrayList) {
        super(true);
        this.list = arrayList;
    }

    /**
     * Builds an immutable empty list; the argument is ignored, and the false flag makes
     * immutableCopy return the list itself.
     */
    public LazyStringList(Object obj) {
        super(false);
        this.list = Collections.emptyList();
    }

    @Override
    public final void add(int i, Object obj) {
        // A non-String argument fails this cast before the mutability check runs.
        String str = (String) obj;
        ensureIsMutable();
        this.list.add(i, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        ensureIsMutable();
        // For an ExtendedList source, its toMutableList view is added, so its raw elements are
        // copied as stored rather than decoded.
        if (collection instanceof ExtendedList) {
            collection = ((ExtendedList) collection).toMutableList();
        }
        boolean addAll = this.list.addAll(i, collection);
        // modCount is bumped even when nothing was added, for example with an empty collection.
        this.modCount++;
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final MutableStringList mutableCopyWithCapacity(int i) {
        // The capacity must cover the current size; with size 5, a request for 3 throws.
        if (i < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(i);
        // Shallow copy: the new, mutable list shares the same element objects.
        arrayList.addAll(this.list);
        return new LazyStringList(arrayList);
    }

    @Override
    public final String get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        String str;
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            Charset charset = Internal.UTF8;
            // An empty ByteString becomes "" without decoding.
            if (byteString.size() == 0) {
                str = "";
            } else {
                str = byteString.toStringWith(charset);
            }
            // Only valid UTF-8 is cached, because decoding invalid bytes is lossy. Such elements
            // keep their original bytes and are decoded again on every get.
            if (byteString.isValidUtf8()) {
                this.list.set(i, str);
            }
            return str;
        }
        // Any element that is neither String nor ByteString must be a byte[], or this cast throws.
        byte[] bArr = (byte[]) obj;
        str = new String(bArr, Internal.UTF8);
        if (Utf8Validator.isValid(0, bArr.length, bArr)) {
            this.list.set(i, str);
        }
        return str;
    }

    @Override
    public final Object getItem(int i) {
        return this.list.get(i);
    }

    @Override
    public final ExtendedList immutableCopy() {
        // A mutable list is handed out only behind a read-only wrapper; an immutable one is
        // returned as is.
        if (this.isMutable) {
            return new UnmodifiableStringList(this);
        }
        return this;
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        // The removed element is decoded for the return value, but nothing is cached since it has
        // left the list.
        Object remove = this.list.remove(i);
        this.modCount++;
        String str;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof ByteString) {
            ByteString byteString = (ByteString) remove;
            Charset charset = Internal.UTF8;
            if (byteString.size() == 0) {
                str = "";
            } else {
                str = byteString.toStringWith(charset);
            }
            return str;
        }
        byte[] bArr = (byte[]) remove;
        str = new String(bArr, Internal.UTF8);
        return str;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str = (String) obj;
        ensureIsMutable();
        // The previous element is returned decoded, the same way remove decodes it.
        Object obj2 = this.list.set(i, str);
        if (obj2 instanceof String) {
            return (String) obj2;
        }
        String str2;
        if (obj2 instanceof ByteString) {
            ByteString byteString = (ByteString) obj2;
            Charset charset = Internal.UTF8;
            if (byteString.size() == 0) {
                str2 = "";
            } else {
                str2 = byteString.toStringWith(charset);
            }
            return str2;
        }
        byte[] bArr = (byte[]) obj2;
        str2 = new String(bArr, Internal.UTF8);
        return str2;
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final List toMutableList() {
        // A live, read-only view of the raw storage; elements are not decoded.
        return Collections.unmodifiableList(this.list);
    }

    static {
        new LazyStringList((Object) null);
    }

    public LazyStringList() {
        // The default initial capacity is 10.
        this(10);
    }
}
