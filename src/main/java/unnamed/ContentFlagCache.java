/*
 * Reads a key/value table from a content provider once per instance and serves lookups from that
 * cached map, with one cache kept per Uri. getInstance creates an instance and registers it under
 * the class lock. The constructor registers a content observer on the Uri, and clearAll
 * unregisters every observer and empties the registry. loadFlags uses double-checked locking on
 * the volatile flagMap, so only one thread queries the provider while later callers read the
 * published map without locking. A failed load leaves flagMap null, so each later call tries the
 * provider again until a load succeeds.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import androidx.collection.ArrayMap;

public final class ContentFlagCache
        implements FlagSource {
    public static final String[] PROJECTION;
    /**
     * Registry keyed by Uri. getInstance and clearAll both lock ContentFlagCache.class (a static
     * synchronized method locks the class object), so they never interleave.
     */
    public static final ArrayMap sInstances = new ArrayMap<>();
    public final Runnable changeListener;
    public final Object lock = new Object();
    public final ArrayList listeners = new ArrayList<>();
    public final ContentChangeObserver observer = new ContentChangeObserver(this);
    public final ContentResolver resolver;
    public final Uri uri;
    /**
     * Null means either never loaded or the last load failed. Volatile so a map written inside the
     * lock is seen by threads that read it outside the lock.
     */
    public volatile Map flagMap;


    public ContentFlagCache(
            ContentResolver resolver,
            Uri uri,
            Runnable changeObserver) {
        // getClass() throws NullPointerException for a null resolver or uri before any observer is
        // registered.
        resolver.getClass();
        uri.getClass();
        this.resolver = resolver;
        this.uri = uri;
        changeListener = changeObserver;
        // Registration happens during construction, so a SecurityException here aborts creation;
        // getInstance catches that case.
        resolver.registerContentObserver(uri, false, observer);
    }

    public static ContentFlagCache getInstance(
            ContentResolver resolver,
            Uri uri,
            Runnable runnable) {
        synchronized (ContentFlagCache.class) {
            Map instances = sInstances;
            ContentFlagCache instance = (ContentFlagCache) instances.get(uri);
            // If construction throws SecurityException, null is returned and nothing is cached, so
            // the next call tries to create the instance again.
            if (instance == null) {
                try {
                    instance = new ContentFlagCache(resolver, uri, runnable);
                } catch (SecurityException securityexception) {
                    return instance;
                }
                try {
                    instances.put(uri, instance);
                } catch (SecurityException securityexception) {
                }
            }
            return instance;
        }
    }

    public static synchronized void clearAll() {
        // Every instance's observer is unregistered before the map is cleared, so no registered
        // observer is left without a registry entry.
        for (ContentFlagCache instance : (Collection<ContentFlagCache>) sInstances.values()) {
            instance.resolver.unregisterContentObserver(instance.observer);
        }
        sInstances.clear();
    }

    @Override
    public final Object getValue(String object) {
        // Returns null for a missing key and for every key after a failed load, because the map is
        // then empty. A non-String value would throw ClassCastException.
        return (String) loadFlags().get(object);
    }

    public final Map loadFlags() {
        Map map;
        map = flagMap;
        if (map == null) {
            Object object = lock;
            synchronized (object) {
                map = flagMap;
                if (map == null) {
                    // The provider query may read from disk. StrictMode disk reads are allowed
                    // only for this load, and the finally block restores the old policy even if
                    // the load throws.
                    StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        try {
                            SettingsStore loader = new SettingsStore(this);
                            Object flags;
                            try {
                                flags = loader.readCursorMap();
                            } catch (SecurityException securityException) {
                                // Retry with the calling identity cleared
                                long identity = Binder.clearCallingIdentity();
                                try {
                                    flags = loader.readCursorMap();
                                } finally {
                                    // In finally, so the thread gets its caller identity back even
                                    // when the retry throws.
                                    Binder.restoreCallingIdentity(identity);
                                }
                            }
                            map = (Map) flags;
                        } catch (SecurityException | SQLiteException | IllegalStateException exception) {
                            Log.e("ConfigurationContentLdr", "PhenotypeFlag unable to load ContentProvider, using default values");
                            // The error is logged and the map is left null, so callers get an
                            // empty map now and the next call queries again.
                            map = null;
                        }
                    } finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    flagMap = map;
                }
            }
        }
        if (map != null) {
            return map;
        }
        // Reached when the load failed. The empty map is immutable, so callers must not write to
        // the returned map.
        return Collections.emptyMap();
    }

    static {
        String[] stringArray = new String[]{"key", "value"};
        PROJECTION = stringArray;
    }
}
