/*
 * Caches bitmap drawables by key in memory, evicting the least recently used ones once their
 * bitmaps' summed byte counts pass the limit given at construction.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

public final class DrawableMemoryCache extends LruCache<String, BitmapDrawable> {
    public DrawableMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, BitmapDrawable value) {
        // Measuring bitmap bytes makes maxBytes a byte budget rather than an entry count.
        return value.getBitmap().getByteCount();
    }

    public BitmapDrawable getDrawable(String key) {
        return get(key);
    }

    public void putDrawable(String key, BitmapDrawable drawable) {
        put(key, drawable);
    }

    public void clearAll() {
        evictAll();
    }
}
