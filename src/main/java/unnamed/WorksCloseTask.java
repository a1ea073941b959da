/*
 * Closes every open DiskCache in the owner's caches map, then empties the map. A cache that is
 * already closed is skipped. A failure on one cache is logged under the tag WorksCache and does
 * not stop the others.
 */
package unnamed;

import android.util.Log;

import java.io.IOException;
import java.util.Collection;

import app.common.ReadTracker;

public final class WorksCloseTask implements Runnable {
    public final CacheManager2 owner;

    public WorksCloseTask(CacheManager2 cacheManager2) {
        this.owner = cacheManager2;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager2 owner = this.owner;
        for (DiskCache entry : (Collection<DiskCache>) owner.caches.values()) {
            try {
                if (!entry.isClosed()) {
                    entry.close();
                }
            } catch (Exception e) {
                Log.e("WorksCache", "close - " + e);
            }
        }
        owner.caches.clear();
    }
}
