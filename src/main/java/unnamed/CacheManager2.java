/*
 * Keeps one shared map of DiskCache objects keyed by cache type string, adds file keys to those
 * caches and reports their combined size. Creating the singleton through getInstance also queues a
 * free-space check on a background runner. The add methods turn a file path or key into a cache
 * key and pass the work to a background Runnable. That Runnable reaches the map through the static
 * getCaches accessor, creates an empty entry when the key is absent and flushes the cache.
 * getCacheSize reads only "cache_ktv_song" and "cache_sound" and formats their total in megabytes.
 */
package unnamed;

import app.bottle.StringUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.common.ReadTracker;

/**
 * Process-wide holder of named DiskCache instances, keyed by cache type strings such as
 * "cache_ktv_song" and "cache_sound".
 */
public final class CacheManager2 {
    public final ConcurrentHashMap caches = new ConcurrentHashMap<>();
    /**
     * Volatile so that a thread seeing a non-null instance outside the lock in getInstance also
     * sees a fully built manager.
     */
    public static volatile CacheManager2 instance;

    public static CacheManager2 getInstance() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager2 current = instance;
        if (current == null) {
            // Double-checked locking: the second read inside the lock stops two threads that both
            // saw null from each creating a manager.
            synchronized (CacheManager2.class) {
                current = instance;
                if (current == null) {
                    CacheManager2 manager = new CacheManager2();
                    instance = manager;
                    current = manager;
                }
            }
        }
        return current;
    }

    public CacheManager2() {
        // Each construction queues a CacheSpaceChecker, so the low-space check runs once for every
        // manager created.
        BackgroundRunner.execute(new CacheSpaceChecker());
    }

    public final void addChatCacheFile(File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // The key is the path relative to the chat background directory: with base /x/bg and
            // file /x/bg/a/1.png the string "/x/bg/" is removed, leaving "a/1.png"; replace
            // removes every occurrence, not only a leading one.
            String key = file.getAbsolutePath().replace(StringUtils.formatSafe("%s%s", new File(StorageHelper.getChatBgPath()).getAbsolutePath(), File.separator), "");
            addCacheFile("cache_chat_nine ", key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void addKtvCacheFile(File file) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            // Same relative-key rule as addChatCacheFile, applied against the KTV background music
            // directory.
            String key = file.getAbsolutePath().replace(StringUtils.formatSafe("%s%s", new File(StorageHelper.getKtvBgmPath()).getAbsolutePath(), File.separator), "");
            addCacheFile("cache_ktv_song", key);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void addCacheObject2(String type, String key) { addCacheFile(type, key); }

    public final void addCacheFile(final String type, final String key) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The cache work runs off the caller's thread, so the entry may not exist yet when this
        // method returns, and any failure inside is dropped without a trace.
        BackgroundRunner.execute(new Runnable() {
            @Override
            public final void run() {
                String str = key;
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                try {
                    // The lookup and edit below use trimmedKey; the log shows the key as
                    // passed.
                    String trimmedKey = !str.endsWith(".temp") ? str : str.substring(0, str.lastIndexOf(".temp"));
                    StringBuilder sb = new StringBuilder("addCacheFile type=");
                    sb.append(type);
                    sb.append(", key=");
                    sb.append(str);
                    Logger4.log("WorksCache", sb.toString());
                    DiskCache cacheV3 = (DiskCache) getCaches(CacheManager2.this).get(type);
                    // An unregistered type or a closed cache makes the call do nothing beyond the
                    // log line.
                    if (cacheV3 != null && !cacheV3.isClosed()) {
                        // Looks up the trimmed key: for "song.mp3.temp" this is "song.mp3", so
                        // both forms reach one entry.
                        DiskCache.Snapshot snapshot = cacheV3.get(trimmedKey);
                        if (snapshot == null) {
                            DiskCache.Editor editor = cacheV3.edit(trimmedKey);
                            if (editor != null) {
                                // A missing entry is created by an edit committed here with no
                                // values written; when edit returns null nothing is written.
                                editor.commit();
                            }
                        } else {
                            // An existing entry is left unchanged; its snapshot is closed to
                            // release what get opened.
                            snapshot.close();
                        }
                        // Flush runs whether or not an entry was added.
                        cacheV3.flush();
                    }
                } catch (Exception exception) {
                }
            }
        });
    }

    /** Version B's names: the cache size as shown, and clearing the cache (event 208 when done). */
    public final String getDisplayText() {
        return getCacheSize();
    }

    public final void clearData() {
        BackgroundRunner.run(new CacheTask(this));
    }

    /**
     * Returns null, not "0.00M", when the total is zero or both caches are absent.
     */
    public final String getCacheSize() {
        long totalSize;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ConcurrentHashMap cacheMap = this.caches;
        DiskCache ktvCache = (DiskCache) cacheMap.get("cache_ktv_song");
        if (ktvCache != null) {
            // The KTV cache's currentSize field is read while holding that cache's own monitor;
            // the sound cache goes through size() instead.
            synchronized (ktvCache) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                totalSize = 0L + ktvCache.currentSize;
            }
        } else {
            totalSize = 0;
        }
        DiskCache soundCache = (DiskCache) cacheMap.get("cache_sound");
        if (soundCache != null) {
            totalSize += soundCache.size();
        }
        if (totalSize <= 0) {
            return null;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Locale.US fixes the decimal separator to a dot: 1572864 bytes gives 1572864 / 1048576 =
        // 1.5, formatted as "1.50M".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        double bytes = totalSize;
        String format = decimalFormat.format(bytes / 1048576.0d) + "M";
        return format;
    }

    /**
     * Static accessor used by the anonymous Runnable in addCacheFile to reach the enclosing
     * manager's map.
     */
    public static ConcurrentHashMap getCaches(CacheManager2 cacheManager2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return cacheManager2.caches;
    }
}
