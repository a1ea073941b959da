/*
 * Bitmap LRU cache keyed by string whose limit is in bytes: each entry weighs its bitmap's byte
 * count, and least recently used entries go once maxBytes is passed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapMemoryCache extends LruCache<String, Bitmap> {
    public BitmapMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }

    public Bitmap getBitmap(String key) {
        return get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        put(key, bitmap);
    }

    public void clearAll() {
        evictAll();
    }
}
