package unnamed;

import java.util.WeakHashMap;

/**
 * The progress entries of running downloads, by url; an entry goes when its download completes.
 */
public final class DownloadCache {
    public static final WeakHashMap<String, CacheEntry> entries = new WeakHashMap<>();
}
