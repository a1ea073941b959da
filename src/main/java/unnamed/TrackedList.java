package unnamed;

import java.util.List;

/**
 * A raw List extended with observer registration, a snapshot list, an immutable form and lookup by
 * index.
 */
public interface TrackedList extends List {
    public void observeWith(ItemObserver callback);

    public List<?> snapshotItems();

    public TrackedList asImmutable();

    public Object getItemAt(int keyIndex);
}
