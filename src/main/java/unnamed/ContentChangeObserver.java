/*
 * Reacts to content changes for its ContentFlagCache: under the cache's lock it clears flagMap and
 * runs the change listener, then, synchronized on the cache object, notifies each
 * FlagChangeListener.
 */
package unnamed;

import android.database.ContentObserver;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContentChangeObserver extends ContentObserver {
    public final ContentFlagCache owner;

    public ContentChangeObserver(ContentFlagCache contentFlagCache) {
        super(null);
        this.owner = contentFlagCache;
    }

    @Override
    public final void onChange(boolean z) {
        ContentFlagCache contentFlagCache = this.owner;
        synchronized (contentFlagCache.lock) {
            contentFlagCache.flagMap = null;
            contentFlagCache.changeListener.run();
        }
        // A second monitor: the cache object itself, not its lock field.
        synchronized (contentFlagCache) {
            Iterator it = contentFlagCache.listeners.iterator();
            while (it.hasNext()) {
                ((FlagChangeListener) it.next()).onFlagsChanged();
            }
        }
    }
}
