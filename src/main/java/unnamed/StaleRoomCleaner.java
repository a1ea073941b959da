package unnamed;

import java.util.Set;

import app.common.ReadTracker;

/**
 * Removes preference keys with the two prefixes unless the key contains today's formatted date.
 */
public final class StaleRoomCleaner implements Runnable {
    public final PrefsConfig owner;

    public StaleRoomCleaner(PrefsConfig prefsConfig) {
        this.owner = prefsConfig;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if ((PrefsStore) this.owner.store == null) {
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!StoreChecks.isOpen(((PrefsStore) this.owner.store).handle)) {
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // Blocks this thread until the key set has been read.
            final Set set = (Set) Paths.runBlocking(new PrefsKeyMapper((PrefsStore) this.owner.store, null));
            for (final Object entry : set) {

                // The store is checked again for each entry; once it is null or closed, the rest
                // of the keys stay.
                if ((PrefsStore) this.owner.store == null) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!StoreChecks.isOpen(((PrefsStore) this.owner.store).handle)) {
                    return;
                }

                final String name = ((TypedStore.Key2) entry).name;
                final String date = TimeFormatter.formatDate(System.currentTimeMillis());

                //包含上面两个前缀即可
                if ((!name.startsWith("ysl__main_room_guide_")
                        && !name.startsWith("ysl__super_like_text")) || name.contains(date)) {
                    // Keys with other prefixes, and keys containing today's date, are kept.
                    continue;
                }

                ((PrefsStore) this.owner.store).remove(name);
            }
        } catch (final Exception e) {
            // Any failure is only logged; keys not yet visited stay.
            e.printStackTrace();
        }
    }
}
