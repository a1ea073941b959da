/*
 * Keeps ServiceLocator entries in a static ArrayMap and looks one up under the null key while
 * holding the class lock. On API level 24 or above, getInstance exits by throwing before any
 * lookup. A cache miss also throws, after StrictMode disk reads have been allowed. clearAll
 * empties the map under the same class lock.
 */
package unnamed;

import android.os.Build;
import android.os.StrictMode;
import android.os.UserManager;

import java.util.Iterator;
import java.util.Map;
import androidx.collection.ArrayMap;

public final class ServiceLocator implements FlagSource {
    public static final ArrayMap INSTANCES = new ArrayMap<>();

    public static ServiceLocator getInstance() {
        UserManager userManager = SystemServices.userManager;
        if (Build.VERSION.SDK_INT >= 24) {
            throw null;
        }
        synchronized (ServiceLocator.class) {
            ServiceLocator cached = (ServiceLocator) INSTANCES.get(null);
            if (cached != null) {
                return cached;
            }
            // The thread policy from before is restored in finally, whatever way the block exits.
            StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
            try {
                throw null;
            } finally {
                StrictMode.setThreadPolicy(oldPolicy);
            }
        }
    }

    /**
     * As a static synchronized method it locks ServiceLocator.class, the same monitor getInstance
     * uses, so clearing and lookup never interleave.
     */
    public static synchronized void clearAll() {
        Map map = INSTANCES;
        Iterator iterator = map.values().iterator();
        if (iterator.hasNext()) {
            ((ServiceLocator) iterator.next()).getClass();
            throw null;
        }
        map.clear();
    }

    @Override
    public final Object getValue(String key) {
        throw null;
    }
}
