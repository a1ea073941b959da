/*
 * Keeps a string-keyed cache where the first value stored under a key wins, plus a closed flag;
 * when the flag is set, values handed out by getOrPut are closed if they implement Closeable.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class CloseableRegistry {
    public final HashMap cache = new HashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();
    public volatile boolean closed = false;

    public static void closeQuietly(Object closeable) {
        if (closeable instanceof Closeable) {
            try {
                ((Closeable) closeable).close();
            } catch (IOException e) {
                // An IOException from close is rethrown unchecked rather than swallowed.
                throw new RuntimeException(e);
            }
        }
    }

    public void onClose() {
    }

    /**
     * Returns the value already cached under key, or stores and returns the given one; the lookup
     * and insert share one lock so concurrent callers agree on a single value. Once closed is set,
     * the returned value is closed first, so the caller may receive an already closed object.
     */
    public final Object getOrPut(Object value, String key) {
        Object existing;
        synchronized (this.cache) {
            existing = this.cache.get(key);
            if (existing == null) {
                this.cache.put(key, value);
            }
        }
        if (existing != null) {
            value = existing;
        }
        if (this.closed) {
            closeQuietly(value);
        }
        return value;
    }
}
