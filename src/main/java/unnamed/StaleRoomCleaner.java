/*
 * Deletes preference keys that start with either of two prefixes and whose names do not contain
 * today's formatted date, so per-day entries from earlier days are removed. The store is checked
 * for null and activity before the scan and before each key, and the scan stops as soon as either
 * check fails. Any exception is printed and swallowed.
 */
package unnamed;

import java.util.Set;

import androidx.datastore.preferences.core.Preferences;

import app.common.ReadTracker;

public final class StaleRoomCleaner implements Runnable {
    public final PrefsConfig owner;

    public StaleRoomCleaner(PrefsConfig prefsConfig) {
        this.owner = prefsConfig;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (this.owner.store == null) {
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            if (!this.owner.store.isActive()) {
                return;
            }
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);

            // Keys are read once, synchronously, and removed one at a time while iterating this
            // set.
            final Set set = this.owner.store.getAllSync();
            for (final Object entry : set) {

                if (this.owner.store == null) {
                    return;
                }
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (!this.owner.store.isActive()) {
                    return;
                }

                final String name = ((Preferences.Key) entry).getName();
                // Recomputed for each key; for example, a guide key containing today's date string
                // is kept and one containing an older date is removed.
                final String date = TimeFormatter.formatDate(System.currentTimeMillis());

                //包含上面两个前缀即可
                if ((!name.startsWith("ysl__main_room_guide_")
                        && !name.startsWith("ysl__super_like_text")) || name.contains(date)) {
                    continue;
                }

                this.owner.store.removeSync((Preferences.Key) entry);
            }
        } catch (final Exception e) {
            // Errors are only printed; removals already made stay in place.
            e.printStackTrace();
        }
    }
}
