/*
 * Serializes a CacheSizeStats into an EncoderContext as two fields, the current and the maximum
 * cache size in bytes. The keys for them are built once in the static initializer.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsEncoder implements ValueEncoder {
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldKey currentCacheSizeBytesKey;
    public static final FieldKey maxCacheSizeBytesKey;

    static {
        // Each key carries a FieldTag annotation map: tag 1 for the current size and tag 2 for the
        // maximum.
        HashMap hashMap = HashMaps.of(FieldTag.class, new FieldTagImpl(1));
        currentCacheSizeBytesKey = new FieldKey("currentCacheSizeBytes", ParamsUtil.copyOf(hashMap));
        HashMap hashMap2 = HashMaps.of(FieldTag.class, new FieldTagImpl(2));
        maxCacheSizeBytesKey = new FieldKey("maxCacheSizeBytes", ParamsUtil.copyOf(hashMap2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both casts are unchecked, so any other argument types fail with ClassCastException. The
        // current size is added before the maximum.
        CacheSizeStats stats = (CacheSizeStats) obj;
        EncoderContext context = (EncoderContext) obj2;
        context.add(currentCacheSizeBytesKey, stats.currentCacheSizeBytes);
        context.add(maxCacheSizeBytesKey, stats.maxCacheSizeBytes);
    }
}
